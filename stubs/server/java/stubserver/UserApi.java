/*
 * Registers account, profile, resident, invoice, coupon and point endpoints on the shared
 * StubServer, answering from its in-memory JSON tables and seed coupon templates and rejecting bad
 * input with Fail. The mobile-login, registration, password-reset and WeChat bind and unbind
 * handlers consume a verification code through the server before they change a user. The static
 * coupon and point helpers work out balances and discounts from the same tables each time they are
 * called.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.FLAT;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.b64;
import static stubserver.StubServer.md5;
import static stubserver.StubServer.o;
import static stubserver.StubServer.slice;
import static stubserver.StubServer.time;

/** Accounts (codes, logins, WeChat union id), profile, upload token, residents, invoices, coupons and points. */
final class UserApi {

	private static final String[] PROFILE = {"userName", "headPortrait", "realname", "email", "sex", "birthday", "company", "position", "address"};
	private final StubServer s;

	UserApi(StubServer s) {
		this.s = s;
		s.on(FLAT, "common/getVerificationCode", r -> {
			String mobile = mobile(r.str("mobile"));
			s.issueCode(mobile);
			return o("msg", true);
		});
		s.on(FLAT, "common/checkVerificationCode", r -> o("msg", s.codeOk(r.str("mobile"), r.str("code"))));
		s.on(FLAT, "user/mobileLogin", r -> {
			String mobile = mobile(r.str("mobile"));
			s.consumeCode(mobile, r.str("code"));
			JSONObject u = s.userByMobile(mobile);
			return token(u == null ? s.newUser(mobile, "") : u);
		});
		s.on(FLAT, "enterprise/login", r -> {
			JSONObject u = s.userByMobile(r.str("account"));
			String pw = r.str("password"), stored = u == null ? null : u.getString("password");
			if (u == null || stored.isEmpty() || !(stored.equalsIgnoreCase(pw) || stored.equals(md5(pw)))) throw new Fail(-1, "账号或密码错误");
			return token(u);
		});
		s.on(FLAT, "user/register", r -> {
			String mobile = mobile(r.str("mobile"));
			if (s.userByMobile(mobile) != null) throw Fail.field("mobile", "手机号已注册");
			password(r.str("password"));
			s.consumeCode(mobile, r.str("code"));
			s.newUser(mobile, md5(r.str("password"))).put("source", r.str("from"));
			return o("msg", true, "success", true);
		});
		StubServer.Handler reset = r -> {
			JSONObject u = s.userByMobile(r.str("mobile"));
			if (u == null) throw Fail.field("mobile", "手机号未注册");
			password(r.str("newPassword"));
			if (!r.str("newPassword").equals(r.str("reNewPassword"))) throw new Fail(-1, "两次输入的密码不一致");
			s.consumeCode(u.getString("mobile"), r.str("code"));
			u.put("password", md5(r.str("newPassword")));
			return o("msg", true, "success", true);
		};
		s.on(FLAT, "user/forgetPassword", reset);
		s.on(FLAT, "enterprise/forgetPassword", reset);
		s.on(FLAT, "enterprise/changePwd", r -> {
			JSONObject u = r.user();
			String old = r.str("oldPassword");
			if (!(u.getString("password").equalsIgnoreCase(old) || u.getString("password").equals(md5(old)))) throw new Fail(-1, "原密码错误");
			password(r.str("newPassword"));
			if (!r.str("newPassword").equals(r.str("reNewPassword"))) throw new Fail(-1, "两次输入的密码不一致");
			u.put("password", md5(r.str("newPassword")));
			return o("success", true);
		});
		s.on(FLAT, "user/isBindingUnionid", r -> o("msg", byUnionid(unionid(r)) == null));
		s.on(FLAT, "user/unionidLogin", r -> {
			JSONObject u = byUnionid(unionid(r));
			if (u == null) throw new Fail(-1, "该微信尚未绑定手机号");
			return token(u);
		});
		s.on(FLAT, "user/bindingUnionid", r -> {
			String unionid = unionid(r), mobile = mobile(r.str("mobile"));
			s.consumeCode(mobile, r.str("code"));
			JSONObject old = byUnionid(unionid), u = s.userByMobile(mobile);
			if (old != null) old.remove("unionid");
			if (u == null) u = s.newUser(mobile, "");
			u.put("unionid", unionid);
			return token(u).fluentPut("code", "SUCCESS");
		});
		s.on(FLAT, "user/unbundlingWechat", r -> {
			JSONObject u = r.user();
			s.consumeCode(u.getString("mobile"), r.str("code"));
			u.remove("unionid");
			return o("msg", true, "success", true);
		});
		s.on(FLAT, "user/userInfo", r -> o("userInfo", view(r.user())));
		s.on(FLAT, "user/updateUserInfo", r -> {
			JSONObject u = r.user();
			for (String k : PROFILE) if (r.p.containsKey(k)) u.put(k, r.p.get(k));
			u.put("updateTime", time(System.currentTimeMillis()));
			return o("success", true, "msg", true);
		});
		s.on(FLAT, "common/getUploadToken", r -> {
			r.user();
			String policy = o("scope", "avatar:" + r.str("fileName"), "deadline", System.currentTimeMillis() / 1000 + 3600).toJSONString();
			String token = "stubak:" + b64(md5(policy + s.random.nextLong())) + ":" + b64(policy);
			s.upTokens.add(token);
			return o("token", token);
		});
		s.on(FLAT, "user/houseFeedback", r -> {
			s.list("feedback").add(o("mobile", r.str("mobile"), "userName", r.str("userName"), "checkInTime", r.str("checkInTime"),
					"checkOutTime", r.str("checkOutTime"), "explain", r.str("explain"), "createTime", time(System.currentTimeMillis())));
			return o("success", true);
		});

		// residents (常住人)
		s.on(FLAT, "habitually/list", r -> o("habituallyInfoList", arr(mine("residents", r.user()))));
		s.on(FLAT, "habitually/add", r -> resident(r, r.num("habituallyId", 0) > 0 ? own("residents", "habituallyId", r) : null));
		s.on(FLAT, "habitually/update", r -> resident(r, own("residents", "habituallyId", r)));
		s.on(FLAT, "habitually/delete", r -> {
			s.list("residents").remove(own("residents", "habituallyId", r));
			return o("success", true);
		});

		// invoices (receipt)
		s.on(FLAT, "receipt/list", r -> o("receiptInfoList", arr(mine("invoices", r.user()))));
		s.on(FLAT, "receipt/add", r -> invoice(r, null));
		s.on(FLAT, "receipt/update", r -> invoice(r, own("invoices", "receiptInfoId", r)));
		s.on(FLAT, "receipt/delete", r -> {
			s.list("invoices").remove(own("invoices", "receiptInfoId", r));
			return o("success", true);
		});
		s.on(FLAT, "receipt/setToDefault", r -> {
			JSONObject inv = own("invoices", "receiptInfoId", r);
			for (JSONObject i : mine("invoices", r.user())) i.put("isDefault", i == inv ? 1 : 0);
			return o("success", true);
		});

		// coupons and points
		s.on(FLAT, "coupon/bindCoupon", r -> {
			JSONObject u = r.user(), tpl = null;
			for (JSONObject c : StubServer.objs(s.seed.getJSONArray("coupons"))) if (c.getString("code").equalsIgnoreCase(r.str("id"))) tpl = c;
			for (JSONObject c : mine("coupons", u)) if (tpl != null && c.getIntValue("templateId") == tpl.getIntValue("id")) tpl = null;
			if (tpl == null) return o("status", false);
			long now = System.currentTimeMillis();
			s.list("coupons").add(o("couponInfoId", s.next(), "userId", u.getLongValue("userId"), "templateId", tpl.getIntValue("id"),
					"code", tpl.getString("code"), "status", 2, "validStartTime", now, "validEnd", now + tpl.getLongValue("valid_days") * 86400000L));
			return o("status", true);
		});
		s.on(FLAT, "coupon/myUserCouponList", r -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : mine("coupons", r.user()))
				if (status(c) == r.num("status", 2) && expired(c) == (r.num("flag", 0) == 1)) out.add(detail(c));
			return o("count", out.size(), "result", arr(slice(out, r.num("offset", 0), r.num("limit", 20))));
		});
		s.on(FLAT, "Point/userPoint", r -> {
			JSONObject u = r.user();
			long now = System.currentTimeMillis(), until = now + 90 * 86400000L;
			try {
				until = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(r.str("overdueTime")).getTime();
			} catch (Exception ignored) {
			}
			double overdue = 0, soon = 0;
			List<JSONObject> shown = new ArrayList<>();
			for (JSONObject e : mine("points", u)) {
				boolean gain = e.getIntValue("type") == 1;
				if (gain && e.getLongValue("validUntil") < now) overdue += e.getDoubleValue("gainPoint");
				else if (gain && e.getLongValue("validUntil") < until) soon += e.getDoubleValue("gainPoint");
				if (gain != (r.num("pointType", 1) == 3)) shown.add(0, e); // 3: uses; 1, 2: gains
			}
			int point = balance(s, u);
			return o("point", point, "overduePoint", overdue, "immediatelyOverduePoint", soon, "offsetMoney", point / 100.0,
					"listCount", shown.size(), "userPointChangeList", arr(slice(shown, r.num("offset", 0), r.num("limit", 20))));
		});
	}

	// ---------------------------------------------------------------- helpers shared with OrderApi

	/** The CouponDetail view of a user coupon: couponInfo, couponRegulation, consumeRegulation. */
	static JSONObject detail(StubServer s, JSONObject c) {
		JSONObject t = template(s, c);
		return o("couponInfo", o("couponInfoId", c.getString("couponInfoId"), "validEndTime", time(c.getLongValue("validEnd")), "status", status(c),
				"validStartTime", time(c.getLongValue("validStartTime"))),
				"couponRegulation", o("explain", t.getString("explain"), "couponType", t.getIntValue("type"), "maxAmount", t.getFloatValue("maxAmount"),
						"proportion", t.getFloatValue("proportion")),
				"consumeRegulation", o("faceAlue", t.getIntValue("faceAlue"), "consumeSum", t.getFloatValue("consumeSum")));
	}

	private JSONObject detail(JSONObject c) {
		return detail(s, c);
	}

	static JSONObject template(StubServer s, JSONObject c) {
		for (JSONObject t : StubServer.objs(s.seed.getJSONArray("coupons"))) if (t.getIntValue("id") == c.getIntValue("templateId")) return t;
		throw new IllegalStateException("coupon template");
	}

	static boolean expired(JSONObject c) {
		return c.getLongValue("validEnd") < System.currentTimeMillis();
	}

	/** The status a coupon answers: 2 unused, 1 used or past its end (the app's expired tab asks status 1, flag 1). */
	private static int status(JSONObject c) {
		return expired(c) ? 1 : c.getIntValue("status");
	}

	/** The yuan a coupon takes off a total, by the app's own rule (WriteOrderActivity.calcCouponValue); 0 when below consumeSum. */
	static double couponValue(StubServer s, JSONObject c, double total) {
		JSONObject t = template(s, c);
		if (total < t.getDoubleValue("consumeSum")) return 0;
		if (t.getIntValue("type") == 1) return t.getIntValue("faceAlue");
		double p = t.getDoubleValue("proportion");
		while (p > 1) p /= 10;
		return Math.min(Math.floor(total * (1 - p)), (int) t.getDoubleValue("maxAmount"));
	}

	/** The user's unused, unexpired coupons. */
	static List<JSONObject> usable(StubServer s, JSONObject u) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : s.list("coupons"))
			if (c.getLongValue("userId") == u.getLongValue("userId") && c.getIntValue("status") == 2 && !expired(c)) out.add(c);
		return out;
	}

	/** Points balance: unexpired gains minus uses. */
	static int balance(StubServer s, JSONObject u) {
		double sum = 0;
		for (JSONObject e : s.list("points"))
			if (e.getLongValue("userId") == u.getLongValue("userId") && (e.getIntValue("type") != 1 || e.getLongValue("validUntil") >= System.currentTimeMillis()))
				sum += e.getIntValue("type") == 1 ? e.getDoubleValue("gainPoint") : -e.getDoubleValue("gainPoint");
		return (int) Math.max(0, sum);
	}

	/** Adds a ledger entry: type 1 gain (valid one year), 2 use. */
	static void pointEntry(StubServer s, JSONObject u, int type, double points, String describe, long relatedId) {
		if (points <= 0) return;
		long now = System.currentTimeMillis();
		int before = balance(s, u);
		s.list("points").add(o("userPointChangeId", s.next(), "userId", u.getLongValue("userId"), "type", type,
				"pointChangeType", type == 1 ? "GAIN" : "USE", "gainPoint", points, "lastTotalPoint", before,
				"historyTotalPoint", before + (type == 1 ? points : -points), "describe", describe, "createTime", time(now),
				"lastUpdateTime", time(now), "validityTime", time(now + 365 * 86400000L), "validUntil", now + 365 * 86400000L, "relatedId", relatedId));
	}

	// ---------------------------------------------------------------- private helpers

	private static String mobile(String m) throws Fail {
		if (!m.matches("1\\d{10}")) throw Fail.field("mobile", "请输入正确的手机号");
		return m;
	}

	private static void password(String p) throws Fail {
		if (p.length() < 6) throw new Fail(-1, "密码至少6位");
	}

	private static String unionid(StubServer.Req r) throws Fail {
		if (r.str("unionid").isEmpty()) throw new Fail(-1, "缺少unionid");
		return r.str("unionid");
	}

	private JSONObject byUnionid(String unionid) {
		for (JSONObject u : s.list("users")) if (unionid.equals(u.getString("unionid"))) return u;
		return null;
	}

	private JSONObject token(JSONObject u) {
		return o("token", s.issueToken(u), "userId", u.getLongValue("userId"));
	}

	/** The UserInfo view: stored profile plus live point balance and usable coupon count. */
	private JSONObject view(JSONObject u) {
		JSONObject v = o("userInfoId", u.get("userInfoId"), "userId", u.get("userId"), "mobile", u.get("mobile"), "createTime", u.get("createTime"),
				"loginTime", u.get("loginTime"), "updateTime", u.get("updateTime"), "source", u.get("source"), "userTypeId", 1);
		for (String k : PROFILE) v.put(k, u.get(k));
		return v.fluentPut("point", balance(s, u)).fluentPut("availableCouponCount", usable(s, u).size())
				.fluentPut("bindedWechat", u.containsKey("unionid")).fluentPut("memberLevel", 1).fluentPut("zmPoint", 0);
	}

	private List<JSONObject> mine(String table, JSONObject u) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject x : s.list(table)) if (x.getLongValue("userId") == u.getLongValue("userId")) out.add(x);
		return out;
	}

	/** The caller's row of a table by its id field, or an error. */
	private JSONObject own(String table, String idKey, StubServer.Req r) throws Fail {
		for (JSONObject x : mine(table, r.user())) if (x.getLongValue(idKey) == r.longParam(idKey, -1)) return x;
		throw new Fail(-1, "记录不存在");
	}

	private JSONObject resident(StubServer.Req r, JSONObject row) throws Fail {
		JSONObject u = r.user();
		if (r.str("name").isEmpty()) throw new Fail(-1, "请填写姓名");
		if (!r.str("mobile").matches("1\\d{10}")) throw new Fail(-1, "请输入正确的手机号");
		if (row == null) s.list("residents").add(row = o("habituallyId", s.next(), "userId", u.getLongValue("userId"), "createTime", time(System.currentTimeMillis())));
		row.fluentPut("name", r.str("name")).fluentPut("mobile", Long.parseLong(r.str("mobile")))
				.fluentPut("papersName", r.str("papersName")).fluentPut("papersNumber", r.str("papersNumber"));
		return o("success", true, "habituallyId", row.get("habituallyId"));
	}

	private JSONObject invoice(StubServer.Req r, JSONObject row) throws Fail {
		JSONObject u = r.user();
		if (r.str("receiptTitle").isEmpty() || r.str("receiver").isEmpty()) throw new Fail(-1, "请填写发票抬头和收件人");
		long now = System.currentTimeMillis();
		if (row == null) s.list("invoices").add(row = o("receiptInfoId", s.next(), "userId", u.getLongValue("userId"), "userTypeId", 1, "createTime", time(now)));
		int def = r.num("isDefault", 0);
		if (def == 1) for (JSONObject i : mine("invoices", u)) i.put("isDefault", 0);
		for (String k : new String[]{"receiptTitle", "receiver", "mobile", "address", "addressDetail", "receiptContent"}) row.put(k, r.str(k));
		row.fluentPut("isDefault", def).fluentPut("receiptType", r.num("receiptType", 1)).fluentPut("updateTime", time(now));
		return o("success", true, "receiptInfoId", row.get("receiptInfoId"));
	}

	static String day(long ms) {
		return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(ms));
	}
}
