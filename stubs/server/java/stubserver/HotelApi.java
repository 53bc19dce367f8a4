package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.FLAT;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.RAW;
import static stubserver.StubServer.SERVER_BEAN;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.dist;
import static stubserver.StubServer.money;
import static stubserver.StubServer.o;
import static stubserver.StubServer.objs;
import static stubserver.StubServer.page;
import static stubserver.StubServer.slice;

/** Cities and base data, search (new and old), details, favourites, version, config, adverts, articles. */
final class HotelApi {

	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final Map<String, String> TAG_NAMES = new LinkedHashMap<>();
	/** The photo categories the new gallery shows as tabs, given to an apartment's images in turn. */
	private static final String[] IMAGE_CATEGORIES = {"客厅", "卧室", "卫生间", "厨房", "阳台", "周边"};

	static {
		TAG_NAMES.put("NEAR_MRT", "近地铁");
		TAG_NAMES.put("KITCHEN", "独立厨房");
		TAG_NAMES.put("IMMEDIATELY_RENTAL", "随时入住");
	}

	private final StubServer s;

	HotelApi(StubServer s) {
		this.s = s;
		long modified = s.seed.getLongValue("last_modify_time");
		List<JSONObject> cities = objs(s.seed.getJSONArray("cities"));

		s.on(SERVER_BEAN, "version/check", r -> {
			JSONObject v = s.db.getJSONObject("version");
			boolean latest = r.num("version", 0) >= v.getIntValue("latest_code");
			return o("upgrade", latest ? "NONE" : v.getString("upgrade"), "apk_url", s.url() + v.getString("apk_url"), "describe", v.getString("describe"));
		});
		s.on(SERVER_BEAN, "common/open/city", r -> {
			JSONArray all = new JSONArray(), hot = new JSONArray();
			for (JSONObject c : cities) {
				JSONObject v = o("city_id", c.get("city_id"), "city_name", c.get("city_name"), "province_id", c.get("province_id"),
						"province_name", c.get("province_name"), "city_chinese_pinyin", c.get("pinyin"), "is_hot", c.get("is_hot"), "icon", s.img("city" + c.get("city_id")));
				all.add(v);
				if (c.getIntValue("is_hot") == 1) hot.add(v);
			}
			return o("last_modify_time", modified, "open_city_info_dtos", all, "hot_city_info_dtos", hot);
		});
		s.on(SERVER_BEAN, "common/traffic/query", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : r.longParam("lastModifyTime", 0) >= modified ? new ArrayList<JSONObject>() : cities) {
				JSONArray lines = new JSONArray();
				for (JSONObject l : objs(c.getJSONArray("lines"))) {
					JSONArray st = new JSONArray();
					for (JSONObject x : objs(l.getJSONArray("stations")))
						st.add(o("station_id", x.get("station_id"), "station_name", x.get("station_name"), "longitude", x.get("lng"), "latitude", x.get("lat")));
					lines.add(o("line_id", l.get("line_id"), "line_name", l.get("line_name"), "hotel_place_type", "SUBWAY", "traffic_station_info_dtos", st));
				}
				out.add(o("city_id", c.get("city_id"), "city_name", c.get("city_name"), "traffic_line_info_dtos", lines));
			}
			return o("last_modify_time", modified, "city_traffic_info_dtos", out);
		});
		s.on(SERVER_BEAN, "common/street/query", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : r.longParam("lastModifyTime", 0) >= modified ? new ArrayList<JSONObject>() : cities) {
				JSONArray regions = new JSONArray();
				for (JSONObject g : objs(c.getJSONArray("regions"))) {
					JSONArray st = new JSONArray();
					for (JSONObject x : objs(g.getJSONArray("streets")))
						st.add(o("street_id", x.get("street_id"), "street_name", x.get("street_name"), "longitude", x.getString("lng"), "latitude", x.getString("lat")));
					regions.add(o("region_id", g.get("region_id"), "region_name", g.get("region_name"), "owner_hotels", count("region_id", g.getIntValue("region_id")),
							"street_info_dtos", st));
				}
				out.add(o("city_id", c.get("city_id"), "city_name", c.get("city_name"), "region_info_dtos", regions));
			}
			return o("last_modify_time", modified, "region_info_dtos", out);
		});
		s.on(FLAT, "base/searchData", r -> {
			JSONArray hots = r.p.getJSONArray("hots"), out = new JSONArray();
			for (JSONObject c : cities) {
				String hot = c.getIntValue("is_hot") == 1 ? "YES" : "NO";
				if (hots != null && !hots.contains(hot)) continue;
				JSONArray areas = new JSONArray(), districts = new JSONArray(), subways = new JSONArray();
				for (JSONObject g : objs(c.getJSONArray("regions"))) {
					areas.add(o("areaId", g.get("region_id"), "areaName", g.get("region_name")));
					for (JSONObject x : objs(g.getJSONArray("streets")))
						districts.add(o("businessDistrictId", x.get("street_id"), "businessDistrictName", x.get("street_name")));
				}
				for (JSONObject l : objs(c.getJSONArray("lines")))
					for (JSONObject x : objs(l.getJSONArray("stations")))
						subways.add(o("subwayNum", l.get("line_id"), "subwayNumName", l.get("line_name"), "subwaySiteId", x.get("station_id"), "subwaySiteName", x.get("station_name")));
				out.add(o("cityId", c.get("city_id"), "cityName", c.get("city_name"), "isHot", hot, "areas", areas, "businessDistricts", districts,
						"subwayInfos", subways, "airports", new JSONArray(), "trains", new JSONArray(), "cars", new JSONArray(), "schools", new JSONArray(), "infirmarys", new JSONArray()));
			}
			return o("citys", out);
		});

		// new search and lists
		s.on(SERVER_BEAN, "user/hotel/list/query", r -> page(views(sort(search(r), r.str("sortType")), r), r.num("pageNo", 1), r.num("pageCount", 10), "hotel_infos"));
		s.on(SERVER_BEAN, "user/hotel/publish/list", r -> {
			List<JSONObject> l = s.city(r.num("cityId", 0)) == null ? new ArrayList<>() : published(r.num("cityId", 0));
			JSONObject out = page(views(sort(l, r.str("sortType").isEmpty() ? "NEWPUBLISH" : r.str("sortType")), r), r.num("pageNo", 1), r.num("pageCount", 10), "hotel_infos");
			return out.fluentPut("hotel_new_publish_list", out.get("hotel_infos"));
		});
		s.on(SERVER_BEAN, "user/hotel/special", r -> {
			List<JSONObject> l = sort(published(r.num("cityId", 0)), "");
			return o("hotel_special_dtos", arr(slice(views(l, r), 0, r.num("hotelNum", 6))));
		});
		s.on(SERVER_BEAN, "user/hotel/brand/news/list", r -> {
			Map<String, JSONArray> byType = new LinkedHashMap<>();
			for (JSONObject n : objs(s.seed.getJSONArray("brand_news"))) {
				if (!byType.containsKey(n.getString("news_type"))) byType.put(n.getString("news_type"), new JSONArray());
				byType.get(n.getString("news_type")).add(((JSONObject) n.clone()).fluentPut("news_href", s.url() + n.getString("news_href")));
			}
			JSONArray out = new JSONArray();
			for (Map.Entry<String, JSONArray> e : byType.entrySet()) out.add(o("news_type", e.getKey(), "hotel_brands", e.getValue()));
			return o("brand_news_list_dtos", out);
		});
		s.on(SERVER_BEAN, "user/hotel/content/query", r -> {
			String kw = r.str("searchContent");
			JSONArray hotels = new JSONArray(), regions = new JSONArray(), traffic = new JSONArray();
			JSONObject c = s.city(r.num("cityId", 0));
			for (JSONObject a : published(r.num("cityId", 0)))
				if (!kw.isEmpty() && a.getString("name").contains(kw)) hotels.add(o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "keyword", kw));
			for (JSONObject city : c == null ? cities : Arrays.asList(c)) {
				for (JSONObject g : objs(city.getJSONArray("regions"))) {
					if (!kw.isEmpty() && g.getString("region_name").contains(kw))
						regions.add(o("region_id", g.get("region_id"), "region_name", g.get("region_name"), "owner_hotels", count("region_id", g.getIntValue("region_id")), "street_info_dto", null));
					for (JSONObject x : objs(g.getJSONArray("streets")))
						if (!kw.isEmpty() && x.getString("street_name").contains(kw))
							regions.add(o("region_id", g.get("region_id"), "region_name", g.get("region_name"), "owner_hotels", count("street_id", x.getIntValue("street_id")),
									"street_info_dto", o("street_id", x.get("street_id"), "street_name", x.get("street_name"), "latitude", x.get("lat"), "longitude", x.get("lng"))));
				}
				for (JSONObject l : objs(city.getJSONArray("lines")))
					for (JSONObject x : objs(l.getJSONArray("stations")))
						if (!kw.isEmpty() && (x.getString("station_name").contains(kw) || l.getString("line_name").contains(kw)))
							traffic.add(o("station_id", x.getString("station_id"), "line_id", l.getString("line_id"), "line_name", l.get("line_name"),
									"station_name", x.get("station_name"), "owner_hotels", count("station_id", x.getIntValue("station_id")), "keyword", kw));
			}
			return o("hotel_search_info_dtos", hotels, "region_list_info_dto", regions, "traffic_infos", traffic);
		});
		s.on(SERVER_BEAN, "user/hotel/detail", r -> detail(s.apt(r.longParam("hotelId", 0)), r.userOrNull()));
		s.on(SERVER_BEAN, "user/hotel/list/nearby", r -> {
			double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0);
			List<JSONObject> l = published(0);
			l.removeIf(a -> r.str("ignoreValue").equals(a.getString("id")));
			l.sort(Comparator.comparingInt(a -> dist(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng"))));
			JSONArray out = new JSONArray();
			for (JSONObject a : slice(l, 0, r.num("number", 5)))
				out.add(o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "image_url", cover(a), "monthly_rental", money(a.getDoubleValue("monthly_rental")),
						"monthly_rental_currency", "¥", "distance", dist(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")),
						"is_wish", wish(r.userOrNull(), a) ? 1 : 0, "is_new_label", isNew(a) ? 1 : 0));
			return o("hotel_infos", out);
		});

		// favourites (one set per user, shared by the wishlist and the old premises favour)
		s.on(SERVER_BEAN, "user/hotel/wishlist", r -> favour(r.user(), s.apt(r.longParam("hotel_id", 0)), r.num("operate", 1) == 1));
		s.on(SERVER_BEAN, "user/hotel/wishlist/list", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (Object id : r.user().getJSONArray("favourites")) l.add(0, s.apts.get(((Number) id).longValue()));
			return page(views(l, r), r.num("pageNo", 1), r.num("pageCount", 10), "hotel_infos");
		});
		s.on(FLAT, "premises/addFavor", r -> favour(r.user(), s.apt(r.longParam("premisesId", 0)), true));
		s.on(FLAT, "premises/cancelFavor", r -> favour(r.user(), s.apt(r.longParam("premisesId", 0)), false));
		s.on(FLAT, "premises/favorList", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (Object id : r.user().getJSONArray("favourites")) {
				JSONObject a = s.apts.get(((Number) id).longValue()), sum = searchInfo(a, 0, 0, today(), today().plusDays(1));
				l.add(0, o("permisesId", a.get("id"), "permisesName", a.get("name"), "imgUrl", cover(a), "monthPrice", money(a.getDoubleValue("monthly_rental")),
						"dayPrice", money(sum.getDoubleValue("dayPrice")), "status", s.published(a) ? 1 : 0, "apart", 1, "exist", s.published(a), "isVideo", 0,
						"preferential", false, "brandFilePath", sum.get("brandFilePath"), "brandTypeName", sum.get("brandTypeName"),
						"toFilm", false, "speedBooking", sum.get("speedBooking"), "doorLock", sum.get("doorLock"), "isZhimaxinyong", false));
			}
			return o("count", l.size(), "favorInfoList", arr(slice(l, (Math.max(1, r.num("page", 1)) - 1) * r.num("pageSize", 20), r.num("pageSize", 20))));
		});

		// old premises flow
		s.on(FLAT, "search/searchPremises", r -> {
			LocalDate in = ymd(r.str("startTime"), today()), out = ymd(r.str("endTime"), in.plusDays(1));
			double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0), km = r.dbl("distance", 0);
			String kw = r.str("searchContent");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject a : published(r.num("cityId", 0))) {
				JSONObject v = searchInfo(a, lat, lng, in, out);
				double day = v.getDoubleValue("dayPrice");
				if (!(match(r, "areaId", a, "region_id") && match(r, "businessDistrictId", a, "street_id") && match(r, "subwaySiteId", a, "station_id")
						&& match(r, "subwayNum", a, "line_id") && day >= r.dbl("minPrice", 0) && day <= r.dbl("maxPrice", 1e9)
						&& a.getIntValue("bed_room") >= r.num("house", 0) && a.getIntValue("bed_room") <= r.num("maxHouse", 99)
						&& a.getIntValue("bed_room") >= r.num("bedCount", 0) && a.getIntValue("bed_room") <= r.num("maxBedCount", 99)
						&& a.getIntValue("max_tenant") >= r.num("peopleNumber", 0) && (kw.isEmpty() || text(a).contains(kw))
						&& (km <= 0 || lat == 0 || v.getIntValue("distance") <= (km >= 100 ? km : km * 1000)) && more(r, a))) continue;
				l.add(v);
			}
			int by = r.num("orderBy", 1);
			if (by == 5) l.sort(Comparator.comparingInt(v -> v.getIntValue("distance")));
			else if (by == 2 || by == 3) l.sort(Comparator.comparingDouble(v -> (by == 2 ? 1 : -1) * v.getDoubleValue("dayPrice")));
			int size = r.num("pageSize", 10);
			return o("count", l.size(), "searchinfos", arr(slice(l, (Math.max(1, r.num("page", 1)) - 1) * size, size)),
					"discountSlogan", s.seed.getJSONObject("config").getString("LOGIN_DISCOUNT_TIP"), "distanceName", lat == 0 ? "距地铁站" : "距您", "longRent", true);
		});
		s.on(FLAT, "search/similarPremises", r -> {
			double lat = r.dbl("latitude", 0), lng = r.dbl("longitude", 0);
			LocalDate in = ymd(r.str("startTime"), today()), out = ymd(r.str("endTime"), in.plusDays(1));
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject a : published(r.num("cityId", 0)))
				if (dist(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")) > 1) l.add(searchInfo(a, lat, lng, in, out));
			l.sort(Comparator.comparingInt(v -> v.getIntValue("distance")));
			return o("searchinfos", arr(slice(l, 0, 10)), "distanceName", "距该公寓", "longRent", true);
		});
		s.on(FLAT, "premises/getPremisesInfoExtById", r -> {
			LocalDate in = ymd(r.str("startTime"), today()), out = ymd(r.str("endTime"), in.plusDays(1));
			if (!out.isAfter(in)) throw new Fail(-1, "离店日期须晚于入住日期");
			return premises(s.apt(r.longParam("premisesId", 0)), r.userOrNull(), in, out);
		});
		s.on(FLAT, "premises/getMapInfo", r -> {
			double lat = r.dbl("latitude", 0), lng = r.dbl("longtitude", r.dbl("longitude", 0)), max = r.dbl("length", 3) * 1000;
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject p : objs(s.seed.getJSONArray("pois"))) {
				int d = dist(lat, lng, p.getDoubleValue("lat"), p.getDoubleValue("lng"));
				if (p.getIntValue("type") == r.num("type", 1) && d <= max)
					l.add(o("name", p.get("name"), "address", p.get("address"), "latitude", p.get("lat"), "longitude", p.get("lng"), "distance", d,
							"type", p.get("type"), "cityName", r.str("cityName")));
			}
			l.sort(Comparator.comparingInt(p -> p.getIntValue("distance")));
			return o("locationExtList", arr(l));
		});

		// config, adverts, articles
		s.on(SERVER_BEAN, "config/query", r -> {
			JSONArray out = new JSONArray();
			for (String t : r.str("configType").split("&&|,"))
				if (s.seed.getJSONObject("config").containsKey(t.trim()))
					out.add(o("config_type", t.trim(), "config_value", s.seed.getJSONObject("config").getString(t.trim())));
			return o("inland_configs", out);
		});
		s.on(SERVER_BEAN, "common/hotel/advert/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject a : objs(s.seed.getJSONArray("adverts")))
				if (r.str("advertLocationType").isEmpty() || r.str("advertLocationType").equals(a.getString("location")))
					out.add(o("ad_id", a.get("ad_id"), "ad_location", a.get("location"), "ad_type", a.get("type"),
							"ad_value", "IMAGE".equals(a.getString("type")) ? s.img(a.getString("image")) : a.get("text"), "ad_href", s.url() + a.getString("href"),
							"width", a.get("width"), "height", a.get("height"), "is_click", 1));
			return o("adverts", out);
		});
		s.on(RAW, "ad.json", r -> {
			JSONArray ads = new JSONArray(), cats = new JSONArray();
			for (JSONObject a : objs(s.seed.getJSONArray("indexads"))) {
				ads.add(o("ad_title", a.get("title"), "ad_img", s.img(a.getString("image")), "ad_url", s.url() + a.getString("href"), "isHot", a.get("isHot")));
				cats.add(o("category_title", a.get("category"), "category_img", s.img(a.getString("image")), "category_url", s.url() + a.getString("href"), "category_type", a.get("id")));
			}
			return o("indexads", ads, "categories", cats);
		});
		s.on(FLAT, "article/activityList", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject a : objs(s.seed.getJSONArray("articles"))) {
				JSONObject v = (JSONObject) a.clone();
				String img = s.img(a.getString("image"));
				v.remove("image");
				l.add(v.fluentPut("thumbnail", img).fluentPut("activityThumbnail", img).fluentPut("outline", a.get("activityOutline")));
			}
			int size = r.num("pageSize", 10);
			return o("count", l.size(), "articleContentExtList", arr(slice(l, (Math.max(1, r.num("page", 1)) - 1) * size, size)));
		});
	}

	// ---------------------------------------------------------------- search and views

	/** PUBLISH apartments, of one city when cityId > 0. */
	List<JSONObject> published(int cityId) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : s.apts.values()) if (s.published(a) && (cityId <= 0 || a.getIntValue("city_id") == cityId)) l.add(a);
		return l;
	}

	/** The new search's filters (ConditionSearchRequest). */
	private List<JSONObject> search(StubServer.Req r) {
		Set<String> lines = ids(r.str("lineIds")), stations = ids(r.str("stationIds")), tags = ids(r.str("specialTags"));
		String[] regions = (r.str("regions") + " - ").split("-");
		Set<String> districts = ids(regions[0]), streets = ids(regions[1]);
		boolean place = !(lines.isEmpty() && stations.isEmpty() && districts.isEmpty() && streets.isEmpty());
		double begin = r.dbl("rentalBegin", 0), over = r.dbl("rentalOver", 0);
		String square = r.str("hotelSquare"), kw = r.str("searchContent");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : published(r.num("cityId", 0))) {
			double rent = a.getDoubleValue("monthly_rental"), area = a.getDoubleValue("area");
			if (rent < begin || over > 0 && rent > over) continue;
			if (place && !(lines.contains(a.getString("line_id")) || stations.contains(a.getString("station_id"))
					|| districts.contains(a.getString("region_id")) || streets.contains(a.getString("street_id")))) continue;
			if (!a.getJSONArray("tags").containsAll(tags)) continue;
			if (!square.isEmpty()) {
				String[] b = square.split("-");
				if (area < Double.parseDouble(b[0]) || b.length > 1 && area >= Double.parseDouble(b[1])) continue;
			}
			if (!count(r.str("bedRoomType"), r.num("bedRoom", 0), a.getIntValue("bed_room")) || !count(r.str("hallNumType"), r.num("hallNum", 0), a.getIntValue("hall_num"))) continue;
			if (!kw.isEmpty() && !text(a).contains(kw)) continue;
			l.add(a);
		}
		return l;
	}

	private static boolean count(String type, int n, int value) {
		return type.isEmpty() || ("MAX_EQUALS".equals(type) ? value >= n : value == n);
	}

	private static Set<String> ids(String list) {
		Set<String> set = new HashSet<>();
		for (String x : list.split(",")) if (!x.trim().isEmpty()) set.add(x.trim());
		return set;
	}

	/** The old list's "more" filters: quick booking, keyless, brands, devices; no apartment has casting or sesame credit. */
	private boolean more(StubServer.Req r, JSONObject a) {
		Set<String> names = new HashSet<>();
		for (JSONObject f : facilities(a)) names.add(f.getString("name"));
		return (r.num("speedBooking", 0) != 1 || a.getIntValue("speed_booking") == 1) && (r.num("doorLock", 0) != 1 || a.getIntValue("door_lock") == 1)
				&& r.num("toFilm", 0) != 1 && r.num("isZhimaxinyong", 0) != 1
				&& (r.str("brandInfoId").isEmpty() || Arrays.asList(r.str("brandInfoId").split("&")).contains(a.getString("brand_id")))
				&& (r.str("hotDeviceName").isEmpty() || names.containsAll(Arrays.asList(r.str("hotDeviceName").split("&"))));
	}

	private static boolean match(StubServer.Req r, String param, JSONObject a, String field) {
		return r.num(param, 0) <= 0 || a.getIntValue(field) == r.num(param, 0);
	}

	/** Everything a keyword may match: name, address, region, street, line, station. */
	private String text(JSONObject a) {
		JSONObject[] st = s.street(a.getIntValue("street_id")), line = s.station(a.getIntValue("station_id"));
		return a.getString("name") + a.getString("address") + st[0].getString("region_name") + st[1].getString("street_name")
				+ line[0].getString("line_name") + line[1].getString("station_name");
	}

	static List<JSONObject> sort(List<JSONObject> l, String sortType) {
		if ("LOWTOHIGH".equals(sortType)) l.sort(Comparator.comparingDouble(a -> a.getDoubleValue("monthly_rental")));
		else if ("HIGHTOLOW".equals(sortType)) l.sort(Comparator.comparingDouble(a -> -a.getDoubleValue("monthly_rental")));
		else if ("NEWPUBLISH".equals(sortType)) l.sort(Comparator.comparingLong(a -> -a.getLongValue("publish_time")));
		else l.sort(Comparator.comparingInt(a -> -a.getIntValue("featured")));
		return l;
	}

	private List<JSONObject> views(List<JSONObject> l, StubServer.Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : l) out.add(simple(a, r.userOrNull()));
		return out;
	}

	/** SimpleHotelInfo (also the special, favourite and publish list item). */
	JSONObject simple(JSONObject a, JSONObject user) {
		return o("hotel_id", a.get("id"), "hotel_name", a.get("name"), "hotel_status", a.get("status"), "hotel_special_desc", a.get("special_desc"),
				"image_url", cover(a), "monthly_rental", money(a.getDoubleValue("monthly_rental")), "lowest_price", money(lowest(a)),
				"hotel_area", a.getString("area"), "bed_room", a.get("bed_room"), "bath_room", a.get("bath_room"), "hall_num", a.get("hall_num"),
				"kitchen", a.get("kitchen"), "is_new_label", isNew(a) ? "1" : "0", "is_wish", wish(user, a) ? 1 : 0, "metro_desc", traffic(a),
				"special_tags", tagNames(a), "hotel_payment_dtos", payments(a));
	}

	private JSONObject traffic(JSONObject a) {
		JSONObject[] st = s.station(a.getIntValue("station_id"));
		return o("station_id", a.get("station_id"), "line_id", a.get("line_id"), "line_name", st[0].get("line_name"), "station_name", st[1].get("station_name"),
				"distance", a.get("station_distance"), "owner_hotels", count("station_id", a.getIntValue("station_id")));
	}

	/** HotelPayment for BOOK (deposit now, rent later), FULL (one month's rent and deposit) and OFFLINE (monthly price only). */
	static JSONObject payment(JSONObject a, String type, int months, double discount) {
		double rent = a.getDoubleValue("monthly_rental"), deposit = a.getDoubleValue("deposit"), total = rent * Math.max(1, months) + deposit;
		boolean book = "BOOK".equals(type), full = "FULL".equals(type);
		return o("payment_type", type, "book_price", money(book ? deposit : 0), "actual_price", money(book ? deposit : full ? total - discount : 0),
				"discount_price", money(discount), "remaind_price", money(book ? total - deposit - discount : 0), "monthly_price", money(rent),
				"cancel_policy", a.get("cancel_policy"));
	}

	static JSONArray payments(JSONObject a) {
		JSONArray l = new JSONArray();
		for (String t : new String[]{"BOOK", "FULL", "OFFLINE"}) l.add(payment(a, t, 1, 0));
		return l;
	}

	private int count(String field, int id) {
		int n = 0;
		for (JSONObject a : published(0)) n += a.getIntValue(field) == id ? 1 : 0;
		return n;
	}

	String cover(JSONObject a) {
		return s.cover(a);
	}

	/** The living fees, without a PARK of "-1" (none). */
	static JSONArray expenses(JSONObject a) {
		JSONArray l = new JSONArray();
		for (JSONObject e : objs(a.getJSONArray("expenses")))
			if (!("PARK".equals(e.getString("type")) && "-1".equals(e.getString("value"))))
				l.add(o("expense_type_enum", e.get("type"), "expense_value", e.get("value"), "expense_num", e.get("num")));
		return l;
	}

	static boolean isNew(JSONObject a) {
		return System.currentTimeMillis() - a.getLongValue("publish_time") < 7 * 86400000L;
	}

	static boolean wish(JSONObject user, JSONObject a) {
		return user != null && user.getJSONArray("favourites").contains(a.getLongValue("id"));
	}

	private static double lowest(JSONObject a) {
		double min = Double.MAX_VALUE;
		for (JSONObject room : objs(a.getJSONArray("rooms"))) min = Math.min(min, room.getDoubleValue("month_price"));
		return min;
	}

	private JSONObject favour(JSONObject user, JSONObject a, boolean add) {
		JSONArray f = user.getJSONArray("favourites");
		f.remove(a.getLongValue("id"));
		if (add) f.add(a.getLongValue("id"));
		return o("success", true, "hotel_id", a.get("id"), "is_wish", add ? 1 : 0);
	}

	/** HotelDetailResp. */
	private JSONObject detail(JSONObject a, JSONObject user) {
		JSONObject[] st = s.street(a.getIntValue("street_id"));
		JSONObject c = s.city(a.getIntValue("city_id"));
		long now = System.currentTimeMillis(), earliest = earliest(a);
		JSONObject base = o("hotel_id", a.getString("id"), "hotel_name", a.get("name"), "hotel_desc", a.get("desc"), "hotel_special_desc", a.get("special_desc"),
				"hotel_status", a.get("status"), "hotel_address", a.get("address"), "hotel_area", a.getString("area"), "hotel_floor", a.get("floor"),
				"hotel_country", "中国", "city_id", a.get("city_id"), "city_name", c.get("city_name"), "region_id", a.get("region_id"),
				"region_name", st[0].get("region_name"), "area_id", a.get("street_id"), "area_name", st[1].get("street_name"), "bed_room", a.get("bed_room"),
				"bath_room", a.get("bath_room"), "hall_num", a.get("hall_num"), "kitchen", a.get("kitchen"), "toilet", a.get("toilet"),
				"monthly_rental", a.get("monthly_rental"), "monthly_least_rental", money(lowest(a)), "max_tenant", a.getString("max_tenant"),
				"is_new", isNew(a) ? "1" : "0", "new_day", (now - a.getLongValue("publish_time")) / 86400000L, "is_wish", wish(user, a) ? "1" : "0",
				"is_lock", a.getString("door_lock"), "latitude", a.getString("lat"), "longitude", a.getString("lng"), "brand_id", a.getString("brand_id"),
				"brand_name", a.get("brand_name"), "supplier_id", a.getString("brand_id"), "owner_id", a.get("brand_id"), "publish_time", a.get("publish_time"),
				"publish_time_difference", now - a.getLongValue("publish_time"), "cancel_policy", a.get("cancel_policy"), "cooperation_type", "DIRECT",
				"creadit_free_deposit", "0", "commission_value", "0", "choice_type", "MONTH", "speed_booking", a.getString("speed_booking"),
				"rental_type", rentalType(a), "hotel_time", o("earliest_check_time", String.valueOf(earliest),
						"late_check_time", String.valueOf(earliest + 60 * 86400000L), "check_content", a.get("check_content")));
		JSONArray images = new JSONArray(), expenses = expenses(a), policies = new JSONArray(), facilities = new JSONArray();
		int i = 0;
		for (Object img : a.getJSONArray("images"))
			images.add(o("image_id", a.getString("id") + i, "hotel_id", a.getString("id"), "hotel_image_href", s.img((String) img), "is_cover", i == 0 ? "1" : "0",
					"image_category", IMAGE_CATEGORIES[i++ % IMAGE_CATEGORIES.length], "image_format", "png", "owner_type", "HOTEL", "owner_id", a.get("id"), "status", "NORMAL", "label_name", "实拍"));
		for (JSONObject p : objs(a.getJSONArray("policies"))) policies.add(o("policy", p.getString("policy"), "hotel_check_enum", p.get("type")));
		Map<String, JSONArray> groups = new LinkedHashMap<>();
		for (JSONObject f : facilities(a)) {
			if (!groups.containsKey(f.getString("group"))) groups.put(f.getString("group"), new JSONArray());
			groups.get(f.getString("group")).add(o("facility_id", f.get("id"), "name", f.get("name"), "facility_url", s.img("facility" + f.get("id")),
					"facility_group", f.get("group"), "facility_group_name", f.get("group_name"), "facility_type", f.get("name")));
		}
		facilities.addAll(groups.values());
		return o("lowest_price", money(lowest(a)), "special_tags", tagNames(a), "hotel_detail_dto", base, "hotel_bed_dtos", a.get("beds"),
				"hotel_expense_info_dtos", expenses, "deposit_dto", deposit(a), "hotel_image_info_dtos", images, "hotel_payment_dtos", payments(a),
				"hotel_facilitys", facilities, "hotel_policy_info_dtos", policies, "hotel_traffic_info_dto", traffic(a));
	}

	/** The names the app shows for an apartment's tags (the search filters take the codes). */
	private static List<String> tagNames(JSONObject a) {
		List<String> tags = new ArrayList<>();
		for (Object t : a.getJSONArray("tags")) tags.add(TAG_NAMES.get(t));
		return tags;
	}

	static String rentalType(JSONObject a) {
		return a.getJSONArray("rooms").size() > 1 ? "SHARED" : "ENTIRE";
	}

	static JSONObject deposit(JSONObject a) {
		return o("deposit", money(a.getDoubleValue("deposit")), "payment", "押一付一", "deposit_type_enum", "ONE_MONTH");
	}

	/** The earliest check-in day: today for IMMEDIATELY_RENTAL, else a week later. */
	static long earliest(JSONObject a) {
		long day = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
		return a.getJSONArray("tags").contains("IMMEDIATELY_RENTAL") ? day : day + 7 * 86400000L;
	}

	List<JSONObject> facilities(JSONObject a) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject f : objs(s.seed.getJSONArray("facilities"))) if (a.getJSONArray("facilities").contains(f.getIntValue("id"))) l.add(f);
		return l;
	}

	// ---------------------------------------------------------------- old premises views (shared with OrderApi)

	static LocalDate today() {
		return LocalDate.now();
	}

	static LocalDate ymd(String v, LocalDate def) {
		try {
			return v.isEmpty() ? def : LocalDate.parse(v, YMD);
		} catch (Exception e) {
			return def;
		}
	}

	/** SearchInfo: a premises summary with its cheapest nightly price over [in, out). */
	JSONObject searchInfo(JSONObject a, double lat, double lng, LocalDate in, LocalDate out) {
		double day = Double.MAX_VALUE, month = Double.MAX_VALUE;
		boolean free = false;
		for (JSONObject room : objs(a.getJSONArray("rooms"))) {
			JSONObject p = OrderApi.product(s, room, "SHORT", in, out);
			day = Math.min(day, p.getDoubleValue("avgPrice"));
			month = Math.min(month, room.getDoubleValue("month_price"));
			free |= p.getBooleanValue("valid");
		}
		return o("permisesId", a.get("id"), "permisesName", a.get("name"), "cityId", a.get("city_id"), "latitude", a.get("lat"), "longitude", a.get("lng"),
				"imgUrl", cover(a), "mainImage", cover(a), "address", a.get("address"), "dayPrice", day, "monthPrice", month,
				"distance", lat == 0 && lng == 0 ? a.getIntValue("station_distance") : dist(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")),
				"status", free ? 1 : 0, "tagInfos", tagNames(a), "brandTypeName", a.get("brand_name"), "brandFilePath", s.img("brand" + a.get("brand_id")),
				"isLong", true, "preferential", false, "doorLock", a.getIntValue("door_lock") == 1, "toFilm", false,
				"speedBooking", a.getIntValue("speed_booking") == 1, "isZhimaxinyong", false);
	}

	/** PremisesInfo (old detail) with rooms, their products and the nightly prices over [in, out). */
	JSONObject premises(JSONObject a, JSONObject user, LocalDate in, LocalDate out) {
		JSONObject[] st = s.street(a.getIntValue("street_id"));
		JSONObject config = s.seed.getJSONObject("config"), info = premisesBean(a);
		JSONArray images = new JSONArray(), houses = new JSONArray(), publicDevices = new JSONArray(), services = new JSONArray();
		int i = 0;
		for (Object img : a.getJSONArray("images"))
			images.add(o("premisesFileId", a.getIntValue("id") * 10 + i, "premisesId", a.get("id"), "fileType", 1, "fileSort", i++, "filePath", s.img((String) img), "fileDesc", "实拍"));
		for (JSONObject f : facilities(a)) ("SERVICE".equals(f.getString("type")) ? services : publicDevices).add(device(f));
		for (JSONObject room : objs(a.getJSONArray("rooms"))) houses.add(house(a, room, in, out));
		double min = Double.MAX_VALUE;
		for (Object h : houses) min = Math.min(min, ((JSONObject) h).getDoubleValue("minPrice"));
		JSONObject cancel = o("title", "退订政策", "content", a.get("cancel_policy"));
		info.putAll(o("cityName", s.city(a.getIntValue("city_id")).get("city_name"), "areaName", st[0].get("region_name"), "businessDistrictName", st[1].get("street_name"),
				"tags", searchInfo(a, 0, 0, in, out).get("tagInfos"), "minPrice", (int) min, "favorite", wish(user, a), "isLong", true, "preferential", false,
				"discountSloganLogin", config.get("LOGIN_DISCOUNT_TIP"), "discountSloganNologin", config.get("LOGIN_DISCOUNT_TIP"), "firstTime", "14:00", "lastTime", "12:00",
				"tenancy", "日租/月租", "crowd", "不限", "leaseTypeEnum", in.plusDays(30).isAfter(out) ? "SHORT" : "LONG", "premisesImageList", images, "houseList", houses, "allPublicDeviceList", publicDevices,
				"allServiceDeviceList", services, "specialServiceList", new JSONArray(), "trafficList", new JSONArray(), "hospitalList", new JSONArray(),
				"exhibitionList", new JSONArray(), "freeCancel", cancel, "noCancel", cancel, "timeCancel", cancel));
		return info;
	}

	/** PremisesInfoBean: the base fields of a premises. */
	static JSONObject premisesBean(JSONObject a) {
		return o("premisesId", a.get("id"), "permisesName", a.get("name"), "address", a.get("address"), "latitude", a.get("lat"), "longitude", a.get("lng"),
				"cityId", a.get("city_id"), "areaId", a.get("region_id"), "businessDistrictId", a.get("street_id"), "permisesRemark", a.get("desc"),
				"isInvoice", invoice(a), "speedBooking", a.getIntValue("speed_booking") == 1, "doorLock", a.getIntValue("door_lock") == 1, "toFilm", false,
				"isZhimaxinyong", false, "phone", "400-000-" + (1000 + a.getIntValue("id")), "sumStorey", a.getString("floor").replaceFirst(".*/", ""));
	}

	/** Whether the premises issue invoices themselves (seed isInvoice, true when absent); else the app adds the invoice fee. */
	static boolean invoice(JSONObject a) {
		return !Boolean.FALSE.equals(a.getBoolean("isInvoice"));
	}

	private JSONObject device(JSONObject f) {
		return o("houseEquipmentId", f.get("id"), "equipmentType", "SERVICE".equals(f.getString("type")) ? 2 : 1, "exist", true,
				"equipmentName", f.get("name"), "fileUrl", s.img("facility" + f.get("id")));
	}

	/** HouseInfo: a room with its images, devices and SHORT/LONG products. */
	JSONObject house(JSONObject a, JSONObject room, LocalDate in, LocalDate out) {
		JSONArray images = new JSONArray(), living = new JSONArray(), daily = new JSONArray();
		long id = room.getLongValue("houseId");
		int i = 0;
		for (Object img : a.getJSONArray("images"))
			images.add(o("houseFileId", id * 10 + i, "houseId", id, "fileType", 1, "fileSort", i, "orderBy", i++, "filePath", s.img((String) img), "fileDesc", room.get("intro")));
		for (JSONObject f : facilities(a)) ("SERVICE".equals(f.getString("type")) ? daily : living).add(device(f));
		JSONObject shortP = OrderApi.product(s, room, "SHORT", in, out);
		return o("houseId", id, "premisesId", a.get("id"), "houseIntro", room.get("intro"), "house", room.get("house"), "hall", room.get("hall"),
				"toilet", room.get("toilet"), "bedCount", room.get("bedCount"), "peopleNumber", room.get("people"), "minPrice", shortP.get("avgPrice"),
				"mainImage", cover(a), "placeStorey", room.get("storey"), "coveredAreaChar", room.getString("area"), "bedTyep", room.get("bedType"),
				"monthCashPledge", room.get("month_price"), "preferential", false, "tagList", new JSONArray(), "roomImageList", images,
				"bedroomImageList", new JSONArray(), "toiletImageList", new JSONArray(), "kitchenImageList", new JSONArray(),
				"livingDeviceList", living, "dailyDeviceList", daily, "productList", arr(Arrays.asList(shortP, OrderApi.product(s, room, "LONG", in, out))));
	}
}
