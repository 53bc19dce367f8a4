/*
 * Imitates the order endpoints of the app's backend over the StubServer's shared in-memory lists:
 * monthly-apartment orders on the SERVER_BEAN host, and day-stay orders, coupon checks and viewing
 * appointments on the FLAT host. Orders are plain JSON objects in the "orders" list and stay
 * unpaid until the static paid method is called. Each order listing, and each lookup by id, first
 * runs expire, which cancels unpaid orders whose payment deadline has passed.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.HotelApi.YMD;
import static stubserver.HotelApi.ymd;
import static stubserver.StubServer.FLAT;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.SERVER_BEAN;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.money;
import static stubserver.StubServer.o;
import static stubserver.StubServer.objs;
import static stubserver.StubServer.page;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.time;

/**
 * Orders: the monthly flow (SERVER_BEAN, order_id), the day flow (FLAT, orderId), coupons valid for an order and viewing
 * appointments. Orders stay unpaid until {@link StubServer#markPaid} (the billing path).
 */
final class OrderApi {

	/** The invoice fee's share of the total (the app's Constants.INVOICE_FRACTION). */
	private static final BigDecimal INVOICE_FRACTION = new BigDecimal("0.06");
	private static final List<String> MONTH_CANCELABLE = Arrays.asList("YES_SUBMIT_UNPAID", "ORDER_BEING_PROCESS", "ORDER_CONFIRM");
	private final StubServer s;

	OrderApi(StubServer s) {
		this.s = s;

		// monthly apartments
		s.on(SERVER_BEAN, "user/hotel/order/affirm", r -> {
			JSONObject a = bookable(r.longParam("hotelId", 0));
			return o("order_affirm", o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "image_url", s.cover(a), "bed_room", a.get("bed_room"),
					"hall_num", a.get("hall_num"), "bath_room", a.get("bath_room"), "hotel_floor", a.get("floor"), "hotel_area", a.getString("area"),
					"earliest_time", HotelApi.earliest(a), "latest_time", HotelApi.earliest(a) + 60 * 86400000L, "check_content", a.get("check_content"),
					"rental_type", HotelApi.rentalType(a), "monthly_rental", money(a.getDoubleValue("monthly_rental")), "hotel_address", a.get("address")),
					"hotel_expense_infos", HotelApi.expenses(a), "deposit_dto", HotelApi.deposit(a),
					"hotel_payment", HotelApi.payment(a, type(r.str("paymentType")), 1, 0));
		});
		s.on(SERVER_BEAN, "user/order/normal/place", r -> {
			JSONObject u = r.user(), a = bookable(r.longParam("hotel_id", 0));
			String type = type(r.str("mode_payment"));
			int months = Math.max(1, r.num("tenancy", 1));
			if (r.str("contact_name").isEmpty() || !r.str("contact_phone").matches("1\\d{10}")) throw new Fail(40001, "请填写入住人姓名和手机号");
			long now = System.currentTimeMillis(), checkIn = r.longParam("check_in_time", HotelApi.earliest(a));
			if (checkIn < HotelApi.earliest(a) - 86400000L) throw new Fail(40002, "入住日期不可早于" + time(HotelApi.earliest(a)).substring(0, 10));
			double total = a.getDoubleValue("monthly_rental") * months + a.getDoubleValue("deposit"), discount = 0;
			List<JSONObject> used = new ArrayList<>();
			JSONArray ids = r.p.getJSONArray("discount_ids");
			for (JSONObject c : UserApi.usable(s, u))
				if (StubServer.strings(ids).contains(c.getString("couponInfoId")) && !"OFFLINE".equals(type)) {
					discount += UserApi.couponValue(s, c, total - discount);
					used.add(c);
				}
			if (ids != null && used.size() < ids.size()) throw new Fail(40003, "优惠券不可用");
			long id = s.next();
			JSONObject pay = HotelApi.payment(a, type, months, discount), order = o("kind", "MONTH", "order_id", String.valueOf(id),
					"order_no", "M" + UserApi.day(now) + id, "userId", u.getLongValue("userId"), "hotel_id", a.getLongValue("id"),
					"order_status", "OFFLINE".equals(type) ? "ORDER_BEING_PROCESS" : "YES_SUBMIT_UNPAID", "payment_type", type,
					"pay_channel", r.str("pay_channel"), "check_in_time", checkIn, "tenancy", months, "contact_name", r.str("contact_name"),
					"contact_phone", r.str("contact_phone"), "special_require", r.str("special_require"), "monthly_rental", money(a.getDoubleValue("monthly_rental")),
					"total_price", money(total), "payment", pay, "actual_price", pay.get("actual_price"), "create_time", now,
					"pay_end_time", now + 30 * 60000L, "paid", false, "deleted", false, "coupons", couponIds(used), "refunds", new JSONArray());
			for (JSONObject c : used) c.fluentPut("status", 1).put("relatedId", id);
			s.list("orders").add(order);
			return o("order_id", order.get("order_id"), "result", payload(order, r.str("pay_channel")));
		});
		s.on(SERVER_BEAN, "user/order/payment", r -> {
			JSONObject order = month(r, "order_id");
			if (!"YES_SUBMIT_UNPAID".equals(order.getString("order_status"))) throw new Fail(40004, "订单当前状态不可支付");
			order.put("pay_channel", r.str("pay_channel"));
			return o("order_id", order.get("order_id"), "result", payload(order, r.str("pay_channel")));
		});
		s.on(SERVER_BEAN, "user/order/payment/status", r -> {
			JSONObject order = month(r, "order_id");
			boolean paid = order.getBooleanValue("paid");
			return o("order_status", paid ? "SUCCESS" : "NOTPAY", "is_update", paid ? "1" : "0");
		});
		s.on(SERVER_BEAN, "user/order/list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject order : mine(r.user(), "MONTH"))
				if (r.str("userOrderStatus").isEmpty() || r.str("userOrderStatus").equals(order.getString("order_status"))) l.add(0, monthItem(order));
			return page(l, r.num("pageNo", 1), r.num("pageCount", 10), "hotel_infos");
		});
		s.on(SERVER_BEAN, "user/order/detail", r -> {
			JSONObject order = month(r, "orderId"), a = s.apt(order.getLongValue("hotel_id")), base = monthItem(order).getJSONObject("order_base_info");
			base.fluentPut("create_time", order.getString("create_time")).put("pay_end_time", order.getString("pay_end_time"));
			JSONArray policies = new JSONArray();
			for (JSONObject p : objs(a.getJSONArray("policies"))) policies.add(o("policy_type", p.get("type"), "policy_value", p.getString("policy")));
			return o("order_base_info", base, "order_detail_hotel", o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "cover_image_url", s.cover(a),
					"hotel_address", a.get("address"), "hotel_area", a.getString("area"), "hotel_floor", a.get("floor"), "bed_room", a.get("bed_room"),
					"bath_room", a.get("bath_room"), "hall_num", a.get("hall_num"), "rental_type", HotelApi.rentalType(a),
					"snapshot_hotel_status", a.get("status"), "snapshot_id", order.get("order_id")),
					"hotel_payment", order.get("payment"), "hotel_policys", policies, "order_refunds", order.get("refunds"));
		});
		s.on(SERVER_BEAN, "user/order/operate", r -> {
			JSONObject order = month(r, "order_id");
			String status = order.getString("order_status");
			if ("ORDER_DELETE_REMOVE".equals(r.str("order_status"))) {
				if (!"ORDER_CANCELED".equals(status) && !"ORDER_SUCCESS_CLOSE".equals(status)) throw new Fail(40005, "订单未关闭，不能删除");
				order.put("deleted", true);
			} else if ("ORDER_CANCELED".equals(r.str("order_status"))) {
				if (!MONTH_CANCELABLE.contains(status)) throw new Fail(40006, "订单当前状态不可取消");
				cancel(order, "用户取消");
			} else throw new Fail(40007, "不支持的操作");
			return o("order_status", order.get("order_status"), "current_refund_status", order.getString("current_refund_status"));
		});

		// day stays (old flow)
		s.on(FLAT, "order/addOrderView", r -> {
			JSONObject room = room(r.longParam("houseId", 0)), a = s.apts.get(room.getLongValue("aptId"));
			LocalDate in = ymd(r.str("checkInTime"), null), out = ymd(r.str("checkOutTime"), null);
			JSONObject p = product(r.longParam("productInfoId", 0), room, in, out);
			if (!p.getBooleanValue("valid")) throw new Fail(-1, "所选日期已满房");
			return o("product", p, "ext", o("nights", out.toEpochDay() - in.toEpochDay(), "checkInTime", r.str("checkInTime"), "checkOutTime", r.str("checkOutTime")),
					"houseInfo", o("houseId", room.get("houseId"), "premisesId", a.get("id"), "houseIntro", room.get("intro"), "house", room.get("house"),
							"hall", room.get("hall"), "toilet", room.get("toilet"), "bedCount", room.get("bedCount"), "bedTyep", room.get("bedType"),
							"minPrice", room.get("day_price"), "coveredAreaChar", room.get("area") + "㎡", "placeStorey", room.get("storey"), "status", "ONLINE",
							"repertory", room.get("inventory")),
					"policyInfo", o("policyInfoId", a.get("id"), "policyName", "入住政策", "firstTime", "14:00", "lastTime", "12:00", "describe", a.get("check_content"),
							"policyType", 1, "water", "5", "electricity", "1"),
					"premisesInfo", HotelApi.premisesBean(a));
		});
		s.on(FLAT, "coupon/getValidCoupons", r -> {
			JSONObject room = room(r.longParam("houseId", 0));
			double amount = product(r.longParam("productInfoId", 0), room, ymd(r.str("checkInTime"), null), ymd(r.str("checkOutTime"), null))
					.getDoubleValue("totolMoney") * Math.max(1, r.num("roomNum", 1));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : UserApi.usable(s, r.user()))
				if (UserApi.template(s, c).getDoubleValue("consumeSum") <= amount) l.add(UserApi.detail(s, c));
			return o("couponInfoDetailList", arr(l));
		});
		s.on(FLAT, "order/add", r -> {
			JSONObject u = r.user(), room = room(r.longParam("houseId", 0)), a = s.apts.get(room.getLongValue("aptId"));
			LocalDate in = ymd(r.str("checkInTime"), null), out = ymd(r.str("checkOutTime"), null);
			int rooms = Math.max(1, r.num("rommNum", 1)), points = r.num("gainPoint", 0);
			JSONObject p = product(r.longParam("productInfoId", 0), room, in, out);
			for (Object night : p.getJSONArray("shortPriceList"))
				if (((JSONObject) night).getIntValue("inventory") < rooms) throw new Fail(-1, "所选日期房量不足");
			if (r.str("orderAnName").isEmpty() || !r.str("orderAnMobile").matches("1\\d{10}")) throw new Fail(-1, "请填写预订人姓名和手机号");
			if (points > UserApi.balance(s, u)) throw new Fail(-1, "积分不足");
			double base = Math.floor(p.getDoubleValue("totolMoney") * rooms * 100) / 100, coupon = 0;
			List<JSONObject> used = new ArrayList<>();
			JSONArray ids = r.p.getJSONArray("usedCoupons");
			for (JSONObject c : UserApi.usable(s, u))
				if (StubServer.strings(ids).contains(c.getString("couponInfoId"))) {
					coupon += UserApi.couponValue(s, c, base);
					used.add(c);
				}
			if (ids != null && used.size() < ids.size()) throw new Fail(-1, "优惠券不可用");
			double total = base - coupon - points / 100.0;
			boolean online = !"DESK".equals(r.str("modePayment")), fee = online && r.longParam("receiptInfoId", 0) > 0 && !HotelApi.invoice(a);
			// premises that issue no invoice: the invoice fee on top, as the app's calcInvoice (total × INVOICE_FRACTION, cut to cents)
			double tax = fee ? BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).multiply(INVOICE_FRACTION).setScale(2, RoundingMode.DOWN).doubleValue() : 0;
			total += tax;
			if (Math.abs(total - r.dbl("total", total)) > 0.01) throw new Fail(-1, "订单金额有误，应付" + money(total));
			if (total <= 0 && r.longParam("receiptInfoId", 0) > 0) throw new Fail(-1, "0元无法开具发票");
			long id = s.next(), now = System.currentTimeMillis();
			JSONObject order = o("kind", "DAY", "orderId", id, "userId", u.getLongValue("userId"), "houseId", room.get("houseId"), "premisesId", a.get("id"),
					"productInfoId", p.get("merchantsProductId"), "houseName", a.getString("name") + " " + room.getString("intro"),
					"checkInTime", r.num("checkInTime", 0), "checkOutTime", r.num("checkOutTime", 0), "tenancy", String.valueOf(out.toEpochDay() - in.toEpochDay()),
					"rommNum", rooms, "numberOfPeople", r.p.getJSONArray("checkPersons") == null ? 1 : r.p.getJSONArray("checkPersons").size(),
					"price", p.get("avgPrice"), "rentTotal", base, "totolMoney", base, "taxFee", tax, "total", total, "preferential", coupon + points / 100.0, "couponMoney", coupon,
					"usedPoints", points, "status", online ? "WAIT_PAY" : "DEAL_WITH", "paymentStatus", "NOTPAY", "modePayment", online ? "ONLINE" : "DESK",
					"orderType", p.get("lease"), "paymentMonth", p.get("paymentMonth"), "pledgeMonth", p.get("pledgeMonth"), "product", p,
					"checkPersonList", r.p.getJSONArray("checkPersons"), "orderAnName", r.str("orderAnName"), "orderAnMobile", r.str("orderAnMobile"),
					"email", r.str("email"), "requirements", r.str("requirements"), "receiptInfoId", r.longParam("receiptInfoId", 0), "invoiceTitle", r.str("invoiceTitle"),
					"invoiceAddress", r.str("invoiceAddress"), "orderSource", r.str("orderSource"), "expireTime", now + 30 * 60000L, "createTime", time(now),
					"paid", false, "deleted", false, "coupons", couponIds(used));
			for (JSONObject c : used) c.fluentPut("status", 1).put("relatedId", id);
			UserApi.pointEntry(s, u, 2, points, "订单抵扣", id);
			s.list("orders").add(order);
			return o("orderId", id);
		});
		s.on(FLAT, "order/getOrderList", r -> {
			JSONArray states = r.p.getJSONArray("orderStatusEnums");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject order : mine(r.user(), "DAY"))
				if (states == null || states.isEmpty() || states.contains(order.getString("status"))) l.add(0, dayItem(order));
			return o("count", l.size(), "orderList", arr(slice(l, r.num("offset", 0), r.num("limit", 20))));
		});
		s.on(FLAT, "order/getOrderDetail", r -> {
			JSONObject order = (JSONObject) day(r).clone();
			if (order.getLongValue("receiptInfoId") > 0)
				for (JSONObject i : s.list("invoices")) if (i.getLongValue("receiptInfoId") == order.getLongValue("receiptInfoId")) order.put("receiptInfo", i);
			order.put("checkPersonList", order.get("checkPersonList") == null ? new JSONArray() : order.get("checkPersonList"));
			order.put("expireTime", payLeft(order));
			return order;
		});
		s.on(FLAT, "order/orderCancel", r -> {
			JSONObject order = day(r);
			if (!Arrays.asList("WAIT_PAY", "DEAL_WITH", "SUCCESS").contains(order.getString("status"))) throw new Fail(-1, "订单当前状态不可取消");
			cancel(order, r.str("cancelReason"));
			return o("status", true);
		});
		s.on(FLAT, "order/orderDel", r -> {
			JSONObject order = day(r);
			if (!"CANCEL".equals(order.getString("status")) && !"COMPLETE".equals(order.getString("status"))) throw new Fail(-1, "订单未结束，不能删除");
			order.put("deleted", true);
			return o("success", true);
		});

		// viewing appointments
		s.on(FLAT, "houseplan/add", r -> {
			JSONObject u = r.user(), plan = null;
			JSONObject room = s.rooms.get(r.longParam("houseId", 0));
			JSONObject a = room != null ? s.apts.get(room.getLongValue("aptId")) : s.apt(r.longParam("houseId", 0));
			if (r.str("name").isEmpty() || !r.str("mobile").matches("1\\d{10}") || r.str("homeTime").isEmpty()) throw new Fail(-1, "请填写看房人、手机号和看房时间");
			for (JSONObject x : s.list("plans"))
				if (x.getLongValue("userId") == u.getLongValue("userId") && x.getLongValue("housePlanId") == r.longParam("housePlanId", -1)) plan = x;
			if (plan == null) s.list("plans").add(plan = o("housePlanId", s.next(), "userId", u.getLongValue("userId"), "createTime", time(System.currentTimeMillis())));
			for (String k : new String[]{"name", "mobile", "phone", "inHouseTime", "outHouseTime", "homeTime", "annotation"}) plan.put(k, r.str(k));
			plan.fluentPut("houseId", r.longParam("houseId", 0)).fluentPut("isVideo", r.num("isVideo", 0)).fluentPut("source", r.str("source"))
					.fluentPut("status", "PROCESS").fluentPut("premisesName", a.get("name"))
					.fluentPut("houseIntro", room == null ? a.getString("bed_room") + "室" + a.getString("hall_num") + "厅" : room.get("intro"))
					.fluentPut("contacts", a.getString("brand_name") + "管家").put("contactsPhone", HotelApi.premisesBean(a).get("phone"));
			return o("housePlanId", plan.get("housePlanId"), "success", true);
		});
		s.on(FLAT, "houseplan/list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject x : s.list("plans")) if (x.getLongValue("userId") == r.user().getLongValue("userId")) l.add(0, x);
			return o("count", l.size(), "housePlans", arr(slice(l, r.num("offset", 0), r.num("limit", 20))));
		});
		s.on(FLAT, "houseplan/info", r -> {
			for (JSONObject x : s.list("plans"))
				if (x.getLongValue("userId") == r.user().getLongValue("userId") && x.getLongValue("housePlanId") == r.longParam("housePlanId", -1)) return x;
			throw new Fail(-1, "看房预约不存在");
		});
	}

	// ---------------------------------------------------------------- products and prices

	/** A room's product: SHORT (nightly prices over [in, out), inventory left per night) or LONG (one month's rent and one month's deposit). */
	static JSONObject product(StubServer s, JSONObject room, String lease, LocalDate in, LocalDate out) {
		long houseId = room.getLongValue("houseId");
		JSONArray nights = new JSONArray();
		double sum = 0;
		boolean valid = in != null && out != null && out.isAfter(in);
		for (LocalDate d = in; valid && d.isBefore(out); d = d.plusDays(1)) {
			DayOfWeek w = d.getDayOfWeek();
			int price = room.getIntValue(w == DayOfWeek.FRIDAY || w == DayOfWeek.SATURDAY ? "weekend_price" : "day_price"), left = room.getIntValue("inventory");
			for (JSONObject o : s.list("orders"))
				if ("DAY".equals(o.getString("kind")) && o.getLongValue("houseId") == houseId && !"CANCEL".equals(o.getString("status"))
						&& !d.isBefore(ymd(o.getString("checkInTime"), d)) && d.isBefore(ymd(o.getString("checkOutTime"), d))) left -= o.getIntValue("rommNum");
			nights.add(o("merchantsProductId", houseId * 10 + 1, "effectiveTime", Integer.parseInt(d.format(YMD)), "price", price, "inventory", Math.max(0, left)));
			sum += price;
			valid &= left > 0;
		}
		boolean isLong = "LONG".equals(lease);
		double month = room.getDoubleValue("month_price"), total = isLong ? month * 2 : sum;
		return o("merchantsProductId", houseId * 10 + (isLong ? 2 : 1), "merchantsId", 1, "houseId", houseId, "productName", isLong ? "月租(押一付一)" : "日租",
				"lease", lease, "payment", 1, "whole", 1, "conditions", 0, "paymentMonth", isLong ? 1 : 0, "pledgeMonth", isLong ? 1 : 0,
				"avgPrice", isLong ? month / 30 : nights.isEmpty() ? room.getDoubleValue("day_price") : Math.round(sum / nights.size() * 100) / 100.0,
				"monthPrice", month, "totolMoney", total, "proportion", 0, "valid", valid || isLong && in != null, "houseIntro", room.get("intro"),
				"permisesName", s.apts.get(room.getLongValue("aptId")).get("name"),
				"mainImage", s.img("room" + houseId), "productRemark", isLong ? "押一付一，按月付租" : "按晚计价，周五周六为周末价",
				"cancelPolicyTag", isLong ? "LONG" : "SHORT", "shortPriceList", isLong ? new JSONArray() : nights,
				"cancelPolicy", o("title", "退订政策", "content", "入住前1天18:00前可免费取消"),
				"service", o("breakfast", 0, "broadband", "100M光纤", "linen", "每周更换", "clean", "每周保洁"));
	}

	private JSONObject product(long productId, JSONObject room, LocalDate in, LocalDate out) throws Fail {
		if (productId / 10 != room.getLongValue("houseId")) throw new Fail(-1, "产品不存在");
		return product(s, room, productId % 10 == 2 ? "LONG" : "SHORT", in, out);
	}

	// ---------------------------------------------------------------- state changes

	/** The billing path (tests): an unpaid order becomes paid and earns one point per yuan paid. */
	static void paid(StubServer s, JSONObject order) {
		boolean month = "MONTH".equals(order.getString("kind"));
		if (order.getBooleanValue("paid") || !(month ? "YES_SUBMIT_UNPAID".equals(order.getString("order_status")) : "WAIT_PAY".equals(order.getString("status"))))
			throw new IllegalStateException("order is not waiting for payment");
		order.put("paid", true);
		order.put("paidAmount", month ? order.getDoubleValue("actual_price") : order.getDoubleValue("total"));
		if (month) order.put("order_status", "BOOK".equals(order.getString("payment_type")) ? "ORDER_BEING_PROCESS" : "ORDER_CONFIRM");
		else order.fluentPut("status", "SUCCESS").put("paymentStatus", "SUCCESS");
		for (JSONObject u : s.list("users"))
			if (u.getLongValue("userId") == order.getLongValue("userId")) UserApi.pointEntry(s, u, 1, Math.floor(order.getDoubleValue("paidAmount")), "订单消费", id(order));
	}

	/** Cancels an order: coupons and points back, a refund when it was paid. */
	private void cancel(JSONObject order, String reason) {
		boolean month = "MONTH".equals(order.getString("kind"));
		for (JSONObject c : s.list("coupons")) if (order.getJSONArray("coupons").contains(c.getLongValue("couponInfoId"))) c.put("status", 2);
		for (JSONObject u : s.list("users"))
			if (u.getLongValue("userId") == order.getLongValue("userId")) UserApi.pointEntry(s, u, 1, order.getDoubleValue("usedPoints"), "取消订单退回", id(order));
		if (order.getBooleanValue("paid")) {
			double amount = order.getDoubleValue("paidAmount");
			JSONObject refund = o("refund_number", "R" + id(order), "refund_status", "REFUND_PROCESSING", "refund_reason", reason,
					"refund_time", String.valueOf(System.currentTimeMillis()), "paid_amount", money(amount), "total_refund_price", money(amount));
			if (month) order.getJSONArray("refunds").add(refund);
			order.fluentPut("current_refund_status", "REFUND_PROCESSING").put("paymentStatus", "REFUNDING");
		}
		order.fluentPut(month ? "order_status" : "status", month ? "ORDER_CANCELED" : "CANCEL").put("cancelReason", reason);
	}

	/** Closes unpaid orders whose payment time has passed. */
	private void expire() {
		long now = System.currentTimeMillis();
		for (JSONObject o : s.list("orders"))
			if ("MONTH".equals(o.getString("kind")) ? "YES_SUBMIT_UNPAID".equals(o.getString("order_status")) && o.getLongValue("pay_end_time") < now
					: "WAIT_PAY".equals(o.getString("status")) && o.getLongValue("expireTime") < now) cancel(o, "超时未支付");
	}

	// ---------------------------------------------------------------- lookups and views

	private List<JSONObject> mine(JSONObject u, String kind) {
		expire();
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : s.list("orders"))
			if (kind.equals(o.getString("kind")) && o.getLongValue("userId") == u.getLongValue("userId") && !o.getBooleanValue("deleted")) l.add(o);
		return l;
	}

	private JSONObject month(StubServer.Req r, String key) throws Fail {
		for (JSONObject o : mine(r.user(), "MONTH")) if (o.getString("order_id").equals(r.str(key))) return o;
		throw new Fail(40008, "订单不存在");
	}

	private JSONObject day(StubServer.Req r) throws Fail {
		for (JSONObject o : mine(r.user(), "DAY")) if (o.getString("orderId").equals(r.str("orderId"))) return o;
		throw new Fail(-1, "订单不存在");
	}

	private JSONObject bookable(long hotelId) throws Fail {
		JSONObject a = s.apt(hotelId);
		if (!s.published(a)) throw new Fail(12010502, "该房源已下架");
		return a;
	}

	private JSONObject room(long houseId) throws Fail {
		JSONObject room = s.rooms.get(houseId);
		if (room == null) throw new Fail(-1, "房间不存在");
		return room;
	}

	private static String type(String t) {
		return Arrays.asList("BOOK", "FULL", "OFFLINE").contains(t) ? t : "FULL";
	}

	private static long id(JSONObject order) {
		return order.containsKey("orderId") ? order.getLongValue("orderId") : order.getLongValue("order_id");
	}

	private static JSONArray couponIds(List<JSONObject> used) {
		JSONArray ids = new JSONArray();
		for (JSONObject c : used) ids.add(c.getLongValue("couponInfoId"));
		return ids;
	}


	/** The payment payload for the SDKs: WeChat's JSON (prepayid...) or Alipay's order string; none for OFFLINE. */
	private String payload(JSONObject order, String channel) {
		// The WeChat and Alipay payloads carry fixed app and partner ids, and MD5 digests of the
		// order id, nonce and timestamp. They are not signatures made with a merchant key, which
		// both payment services require.
		String id = order.getString("order_id"), nonce = md5(id + s.random.nextLong()).substring(0, 16), stamp = String.valueOf(System.currentTimeMillis() / 1000);
		if ("WEIXINAPP".equals(channel))
			return o("appid", "wxstub", "partnerid", "1900000001", "prepayid", "wx" + id + nonce, "noncestr", nonce, "timestamp", stamp,
					"package", "Sign=WXPay", "sign", md5(id + nonce + stamp).toUpperCase()).toJSONString();
		if ("ALIPAYAPP".equals(channel))
			return "app_id=stub&method=alipay.trade.app.pay&biz_content=" + o("out_trade_no", order.get("order_no"), "total_amount", order.get("actual_price"),
					"subject", "月租公寓订单").toJSONString() + "&timestamp=" + stamp + "&sign=" + md5(id + stamp);
		return "";
	}

	/** OrderHotelInfo: order_base_info and order_hotel_info of a monthly order. */
	private JSONObject monthItem(JSONObject order) {
		JSONObject a = s.apts.get(order.getLongValue("hotel_id"));
		String status = order.getString("order_status");
		return o("order_base_info", o("order_id", order.get("order_id"), "order_no", order.get("order_no"), "order_status", status,
				"payment_type", order.get("payment_type"), "actual_price", order.get("actual_price"), "monthly_rental", order.get("monthly_rental"),
				"check_in_time", order.get("check_in_time"), "create_time", order.get("create_time"), "pay_end_time", order.get("pay_end_time"),
				"tenancy", order.get("tenancy"), "contact_name", order.get("contact_name"), "contact_phone", order.get("contact_phone"),
				"special_require", order.get("special_require"), "current_refund_status", order.get("current_refund_status"),
				"order_is_cancel", MONTH_CANCELABLE.contains(status) ? "CAN_CANCEL" : "NO_CANCEL"),
				"order_hotel_info", o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "cover_image_url", s.cover(a),
						"snapshot_hotel_status", a.get("status"), "snapshot_id", order.get("order_id")));
	}

	/** The milliseconds left to pay a day order (the app counts down from it; negative once passed). */
	private static long payLeft(JSONObject order) {
		return order.getLongValue("expireTime") - System.currentTimeMillis();
	}

	/** OrderList: the summary of a day order. */
	private JSONObject dayItem(JSONObject order) {
		JSONObject a = s.apts.get(order.getLongValue("premisesId"));
		return o("orderId", order.get("orderId"), "houseName", order.get("houseName"), "checkInTime", order.get("checkInTime"),
				"checkOutTime", order.get("checkOutTime"), "total", order.get("total"), "status", order.get("status"), "expireTime", payLeft(order),
				"createTime", order.get("createTime"), "orderType", order.get("orderType"), "rommNum", order.get("rommNum"), "mainImage", s.cover(a),
				"premisesName", a.get("name"), "product", o("mainImage", s.cover(a), "payment", 1), "premisesInfo", HotelApi.premisesBean(a));
	}
}
