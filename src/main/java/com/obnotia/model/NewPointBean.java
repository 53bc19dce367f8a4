/*
 * Models a points-account reply: summary totals plus a list of point-change records, each of which
 * can cross an Android Parcel. NewPointBean extends ErrorBean and parcels its five numbers first
 * and then the record list. writeTypedList writes that list, and createTypedArrayList reads it
 * back through UserPointChangeBean.CREATOR. UserPointChangeBean parcels its twelve fields in a
 * fixed order that differs from the order they are declared in, with relatedId last. writeToParcel
 * writes only the fields declared here and does not call into ErrorBean.
 */
package com.obnotia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewPointBean extends ErrorBean implements Parcelable {


	/**
	 * immediatelyOverduePoint : 0
	 * listCount : 0
	 * offsetMoney : 1280
	 * overduePoint : 0
	 * point : 1280
	 * userPointChangeList : [{"type":-3,"createTime":"20180103192935","describe":"授权用户通过微信二维码支付抵现","gainPoint":-640,"historyTotalPoint":1920,"lastTotalPoint":1280,"lastUpdateTime":"20180103192935","pointChangeType":"deductiblePoint","relatedId":4410,"userId":3,"userPointChangeId":88,"validityTime":""}]
	 */

	private float immediatelyOverduePoint;
	/**
	 * Parceled as its own int. Nothing here derives it from userPointChangeList's size, so the two
	 * can differ.
	 */
	private int listCount;
	/**
	 * Point amounts are floats, so whole numbers such as 1280 in the sample round-trip exactly.
	 * Integers above 16777216 can no longer all be held exactly.
	 */
	private float offsetMoney;
	private float overduePoint;
	private float point;
	/**
	 * Null is kept across a Parcel: writeTypedList marks a null list, and createTypedArrayList
	 * returns null for that mark.
	 */
	private List<UserPointChangeBean> userPointChangeList;

	public NewPointBean() {
	}

	/**
	 * Reads in writeToParcel's order: immediatelyOverduePoint, listCount, offsetMoney,
	 * overduePoint, point, then the list.
	 */
	protected NewPointBean(Parcel in) {
		immediatelyOverduePoint = in.readFloat();
		listCount = in.readInt();
		offsetMoney = in.readFloat();
		overduePoint = in.readFloat();
		point = in.readFloat();
		// Each element is rebuilt through UserPointChangeBean.CREATOR, so that class's reader and
		// writer must also stay in step.
		userPointChangeList = in.createTypedArrayList(UserPointChangeBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(immediatelyOverduePoint);
		dest.writeInt(listCount);
		dest.writeFloat(offsetMoney);
		dest.writeFloat(overduePoint);
		dest.writeFloat(point);
		dest.writeTypedList(userPointChangeList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NewPointBean> CREATOR = new Creator<NewPointBean>() {
		@Override
		public NewPointBean createFromParcel(Parcel in) {
			return new NewPointBean(in);
		}

		@Override
		public NewPointBean[] newArray(int size) {
			return new NewPointBean[size];
		}
	};

	public float getImmediatelyOverduePoint() {
		return immediatelyOverduePoint;
	}

	public void setImmediatelyOverduePoint(float immediatelyOverduePoint) {
		this.immediatelyOverduePoint = immediatelyOverduePoint;
	}

	public int getListCount() {
		return listCount;
	}

	public void setListCount(int listCount) {
		this.listCount = listCount;
	}

	public float getOffsetMoney() {
		return offsetMoney;
	}

	public void setOffsetMoney(float offsetMoney) {
		this.offsetMoney = offsetMoney;
	}

	public float getOverduePoint() {
		return overduePoint;
	}

	public void setOverduePoint(float overduePoint) {
		this.overduePoint = overduePoint;
	}

	public float getPoint() {
		return point;
	}

	public void setPoint(float point) {
		this.point = point;
	}

	public List<UserPointChangeBean> getUserPointChangeList() {
		return userPointChangeList;
	}

	public void setUserPointChangeList(List<UserPointChangeBean> userPointChangeList) {
		this.userPointChangeList = userPointChangeList;
	}


	public static class UserPointChangeBean implements Parcelable {
		/**
		 * type : -3
		 * createTime : 20180103192935
		 * describe : 授权用户通过微信二维码支付抵现
		 * gainPoint : -640
		 * historyTotalPoint : 1920
		 * lastTotalPoint : 1280
		 * lastUpdateTime : 20180103192935
		 * pointChangeType : deductiblePoint
		 * relatedId : 4410
		 * userId : 3
		 * userPointChangeId : 88
		 * validityTime :
		 */

		private int type;
		private String createTime;
		private String describe;
		/**
		 * In the sample, historyTotalPoint 1920 plus gainPoint -640 gives lastTotalPoint 1280.
		 * This bean stores the three values as given and does not check that relation.
		 */
		private float gainPoint;
		private float historyTotalPoint;
		private float lastTotalPoint;
		private String lastUpdateTime;
		private String pointChangeType;
		/**
		 * relatedId is the only long in this bean. It is parceled last, after validityTime, so it
		 * must also be read last.
		 */
		private long relatedId;
		private int userId;
		private int userPointChangeId;
		private String validityTime;

		/**
		 * Reads in exactly writeToParcel's order: type, createTime, describe, gainPoint,
		 * historyTotalPoint, lastTotalPoint, lastUpdateTime, pointChangeType, userId,
		 * userPointChangeId, validityTime, relatedId. Reading relatedId where it is declared would
		 * shift every later read.
		 */
		protected UserPointChangeBean(Parcel in) {
			type = in.readInt();
			createTime = in.readString();
			describe = in.readString();
			gainPoint = in.readFloat();
			historyTotalPoint = in.readFloat();
			lastTotalPoint = in.readFloat();
			lastUpdateTime = in.readString();
			pointChangeType = in.readString();
			userId = in.readInt();
			userPointChangeId = in.readInt();
			validityTime = in.readString();
			relatedId = in.readLong();
		}

		public static final Creator<UserPointChangeBean> CREATOR = new Creator<UserPointChangeBean>() {
			@Override
			public UserPointChangeBean createFromParcel(Parcel in) {
				return new UserPointChangeBean(in);
			}

			@Override
			public UserPointChangeBean[] newArray(int size) {
				return new UserPointChangeBean[size];
			}
		};

		/**
		 * Lets a record be built other than from a Parcel. Every field starts at its default: zero
		 * for the numbers and null for the strings.
		 */
		public UserPointChangeBean() {

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Any change to this order must be repeated in the parceling constructor above.
			dest.writeInt(type);
			dest.writeString(createTime);
			dest.writeString(describe);
			dest.writeFloat(gainPoint);
			dest.writeFloat(historyTotalPoint);
			dest.writeFloat(lastTotalPoint);
			dest.writeString(lastUpdateTime);
			dest.writeString(pointChangeType);
			dest.writeInt(userId);
			dest.writeInt(userPointChangeId);
			dest.writeString(validityTime);
			dest.writeLong(relatedId);
		}

		public long getRelatedId() {
			return relatedId;
		}

		public void setRelatedId(long relatedId) {
			this.relatedId = relatedId;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public float getGainPoint() {
			return gainPoint;
		}

		public void setGainPoint(float gainPoint) {
			this.gainPoint = gainPoint;
		}

		public float getHistoryTotalPoint() {
			return historyTotalPoint;
		}

		public void setHistoryTotalPoint(float historyTotalPoint) {
			this.historyTotalPoint = historyTotalPoint;
		}

		public float getLastTotalPoint() {
			return lastTotalPoint;
		}

		public void setLastTotalPoint(float lastTotalPoint) {
			this.lastTotalPoint = lastTotalPoint;
		}

		public String getLastUpdateTime() {
			return lastUpdateTime;
		}

		public void setLastUpdateTime(String lastUpdateTime) {
			this.lastUpdateTime = lastUpdateTime;
		}

		public String getPointChangeType() {
			return pointChangeType;
		}

		public void setPointChangeType(String pointChangeType) {
			this.pointChangeType = pointChangeType;
		}
		
		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getUserPointChangeId() {
			return userPointChangeId;
		}

		public void setUserPointChangeId(int userPointChangeId) {
			this.userPointChangeId = userPointChangeId;
		}

		public String getValidityTime() {
			return validityTime;
		}

		public void setValidityTime(String validityTime) {
			this.validityTime = validityTime;
		}
	}
}
