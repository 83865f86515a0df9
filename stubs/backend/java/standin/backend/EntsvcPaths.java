// Stand-in for the app's backend: the paths of the app's entsvc screens (enterprise services:
// goods with their types, locations and prices, add-ons, and the buyer's orders with payment).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tables (seed-entsvc.json): "entsvcBanners", "entsvcCategories" (each opens one goods),
 * "entsvcGoods" (snapshotNo, the goods' texts and the goodsIDs it recommends as add-ons),
 * "entsvcTypes" (typeID of a goodsID) and "entsvcLocations" (a priced offer of a goods type in a
 * province/city/district; its price is what an order of it costs), "entsvcOrders" (one per bought
 * line, grouped by batchOrderID; buyerUid; orderStatus as the app's order detail reads it).
 * Prices the app sends are not trusted: orders cost what the chosen location costs times the count.
 * Balance payment takes the money off the buyer's balance/available and writes a bill per order
 * (WalletPaths); Alipay only hands out parameters, the order stays unpaid.
 */
public final class EntsvcPaths {

    static final String GOODS = "entsvcGoods";
    static final String TYPES = "entsvcTypes";
    static final String LOCATIONS = "entsvcLocations";
    static final String ORDERS = "entsvcOrders";

    static final Map<String, String> STATUS_NAMES = new LinkedHashMap<>();

    static {
        STATUS_NAMES.put("1", "待支付");
        STATUS_NAMES.put("2", "已支付，等待确认");
        STATUS_NAMES.put("3", "服务商已确认");
        STATUS_NAMES.put("4", "服务中");
        STATUS_NAMES.put("5", "服务已完成，待确认");
        STATUS_NAMES.put("6", "订单完成");
        STATUS_NAMES.put("10", "卖家取消服务，订单关闭");
        STATUS_NAMES.put("20", "订单已取消，订单关闭");
        STATUS_NAMES.put("23", "退款成功，订单关闭");
    }

    private EntsvcPaths() {
    }

    public static void register(final BackendServer s) {
        s.state().loadSeed("/standin/backend/seed-entsvc.json");
        s.register("/Entsvc/Main", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) {
                JsonArray banners = new JsonArray();
                for (JsonElement e : session.state().table("entsvcBanners")) {
                    JsonObject banner = e.getAsJsonObject().deepCopy();
                    banner.addProperty("link", s.webBase() + Replies.str(banner, "link"));
                    banners.add(banner);
                }
                JsonObject answer = Replies.ok();
                answer.add("banners", banners);
                answer.add("categories", session.state().table("entsvcCategories"));
                return answer;
            }
        });
        s.register("/Entsvc/Goods/Detail", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonObject goods = goods(state, Replies.required(req, "goodsID"));
                JsonObject answer = Replies.ok();
                for (Map.Entry<String, JsonElement> e : goods.entrySet()) {
                    if (!e.getKey().equals("recommendGoodsIDs")) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
                JsonArray locations = Replies.filter(state.table(LOCATIONS), "goodsID", Replies.str(goods, "goodsID"));
                answer.addProperty("price", lowest(locations, "price"));
                answer.addProperty("marketPrice", lowest(locations, "marketPrice"));
                answer.add("typeList", types(state, goods));
                JsonArray recommends = new JsonArray();
                for (JsonElement id : goods.getAsJsonArray("recommendGoodsIDs")) {
                    JsonObject other = goods(state, id.getAsString());
                    JsonObject recommend = new JsonObject();
                    for (String key : new String[]{"goodsID", "snapshotNo", "name"}) {
                        recommend.add(key, other.get(key));
                    }
                    recommends.add(recommend);
                }
                answer.add("recommendList", recommends);
                return answer;
            }
        });
        s.register("/Entsvc/Goods/Type/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return Replies.list(types(session.state(), goods(session.state(), Replies.required(req, "goodsID"))), req);
            }
        });
        s.register("/Entsvc/Goods/Location/Choose/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return Replies.list(regions(offers(session.state(), req)), req);
            }
        });
        s.register("/Entsvc/Goods/Location/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray offers = offers(session.state(), req);
                for (String level : new String[]{"provinceID", "cityID", "districtID"}) {
                    offers = Replies.filter(offers, level, Replies.param(req, level));
                }
                return Replies.list(offers, req);
            }
        });
        s.register("/Entsvc/Goods/Recommend/Type/Choose/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonObject recommended = recommended(state, req);
                JsonArray types = new JsonArray();
                for (JsonElement e : Replies.filter(state.table(TYPES), "goodsID", Replies.str(recommended, "goodsID"))) {
                    JsonObject type = new JsonObject();
                    type.add("typeID", e.getAsJsonObject().get("typeID"));
                    type.add("name", e.getAsJsonObject().get("name"));
                    types.add(type);
                }
                return Replies.list(types, req);
            }
        });
        s.register("/Entsvc/Goods/Recommend/Location/List", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonObject recommended = recommended(state, req);
                JsonObject main = Replies.find(state.table(LOCATIONS), "locationID", Replies.required(req, "locationID"));
                if (main == null || !Replies.str(main, "goodsID").equals(Replies.param(req, "goodsID"))) {
                    throw ApiException.notFound("服务区域不存在");
                }
                // add-ons offered in the province of the chosen main service, of the chosen add-on type if any
                JsonArray offers = Replies.filter(Replies.filter(state.table(LOCATIONS), "goodsID", Replies.str(recommended, "goodsID")),
                        "provinceID", Replies.str(main, "provinceID"));
                offers = Replies.filter(offers, "typeID", Replies.param(req, "recommendTypeID"));
                JsonArray rows = new JsonArray();
                for (JsonElement e : offers) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    JsonObject type = Replies.find(state.table(TYPES), "typeID", Replies.str(row, "typeID"));
                    row.addProperty("typeName", Replies.str(type, "name"));
                    row.addProperty("locationName", Replies.str(type, "name") + " " + Replies.str(row, "locationName"));
                    row.add("goodsId", row.remove("goodsID"));
                    rows.add(row);
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Entsvc/Order/Create", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject line = req.deepCopy();
                line.addProperty("buyCount", 1);
                JsonArray buyList = new JsonArray();
                buyList.add(line);
                return create(session, buyList, Replies.param(req, "remarks"));
            }
        });
        s.register("/Entsvc/Order/Create/Batch", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonElement buyList = req.get("buyList");
                if (buyList == null || !buyList.isJsonArray() || buyList.getAsJsonArray().size() == 0) {
                    throw ApiException.badRequest("请先选择商品");
                }
                return create(session, buyList.getAsJsonArray(), Replies.param(req, "remarks"));
            }
        });
        s.register("/Entsvc/Order/Pay/ChooseMethod/Batch", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonArray orders = payable(session, req);
                JsonArray goodsList = new JsonArray();
                for (JsonElement e : orders) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject line = new JsonObject();
                    line.addProperty("goodsName", Replies.str(o, "orderName"));
                    line.add("price", o.get("price"));
                    line.add("buyCount", o.get("buyCount"));
                    goodsList.add(line);
                }
                JsonObject answer = Replies.ok();
                answer.add("batchOrderID", orders.get(0).getAsJsonObject().get("batchOrderID"));
                answer.add("goodsList", goodsList);
                answer.addProperty("goodsName", Replies.str(orders.get(0).getAsJsonObject(), "orderName"));
                answer.addProperty("totalPrice", total(orders));
                answer.addProperty("balanceAvailable", WalletPaths.money(Replies.str(state.user(session.requireUid()), "available")));
                answer.addProperty("isAlipay", true);
                answer.addProperty("isWechat", true);
                return answer;
            }
        });
        s.register("/Entsvc/Order/Pay/Balance/Batch", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                State state = session.state();
                JsonArray orders = payable(session, req);
                JsonObject buyer = UserPaths.me(session);
                WalletPaths.checkPayPassword(buyer, req);
                if (WalletPaths.money(Replies.str(buyer, "available")).compareTo(total(orders)) < 0) {
                    throw ApiException.badRequest("余额不足");
                }
                for (JsonElement e : orders) {
                    JsonObject o = e.getAsJsonObject();
                    move(state, o, WalletPaths.money(Replies.str(o, "price")).negate(), WalletPaths.BILL_PAY, "企业服务: ");
                    o.addProperty("payMethodName", "余额支付");
                    o.addProperty("orderStatus", "2");
                }
                JsonObject answer = Replies.ok();
                answer.addProperty("msg", "支付成功");
                return answer;
            }
        });
        Handler alipay = new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray orders = payable(session, req);
                JsonObject answer = Replies.ok();
                // The pay string is a fixed, unsigned app_id plus out_trade_no and total_amount as
                // plain pairs. Alipay's alipay.trade.app.pay order string puts those two values
                // inside biz_content and must carry a signature, so an Alipay SDK given this
                // string cannot start a real payment.
                answer.addProperty("payParams", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                        + Replies.str(orders.get(0).getAsJsonObject(), "batchOrderID") + "&total_amount=" + total(orders).toPlainString());
                return answer;
            }
        };
        s.register("/Entsvc/Order/Pay/Alipay/Params", alipay);
        s.register("/Entsvc/Order/Pay/Alipay/Params/Batch", alipay);
        s.register("/Entsvc/Order/List/Buyer", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonArray mine = Replies.filter(session.state().table(ORDERS), "buyerUid", session.requireUid());
                JsonArray rows = new JsonArray();
                for (int i = mine.size() - 1; i >= 0; i--) {
                    rows.add(view(mine.get(i).getAsJsonObject()));
                }
                return Replies.list(rows, req);
            }
        });
        s.register("/Entsvc/Order/Get/Buyer", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                return view(myOrder(session, Replies.required(req, "orderID")));
            }
        });
        s.register("/Entsvc/Order/Cancel", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject o = myOrder(session, Replies.required(req, "orderID"));
                String reason = Replies.param(req, "cancelReason");
                if (reason == null || reason.trim().isEmpty()) {
                    throw ApiException.badRequest("请填写取消原因");
                }
                String status = Replies.str(o, "orderStatus");
                if ("1".equals(status)) {
                    o.addProperty("orderStatus", "20");
                } else if ("2".equals(status) || "3".equals(status)) {
                    move(session.state(), o, WalletPaths.money(Replies.str(o, "price")), WalletPaths.BILL_REFUND, "企业服务退款: ");
                    o.addProperty("orderStatus", "23");
                } else {
                    throw ApiException.badRequest("订单当前不能取消");
                }
                o.addProperty("cancelReason", reason);
                return status(o);
            }
        });
        s.register("/Entsvc/Order/Ack", new Handler() {
            @Override
            public JsonObject handle(JsonObject req, Session session) throws ApiException {
                JsonObject o = myOrder(session, Replies.required(req, "orderID"));
                if (!"5".equals(Replies.str(o, "orderStatus"))) {
                    throw ApiException.badRequest("订单当前不能确认完成");
                }
                o.addProperty("orderStatus", "6");
                return status(o);
            }
        });
    }

    private static JsonObject goods(State state, String goodsID) throws ApiException {
        JsonObject goods = Replies.find(state.table(GOODS), "goodsID", goodsID);
        if (goods == null) {
            throw ApiException.notFound("服务不存在");
        }
        return goods;
    }

    /** The goods' types with the price ("起") of their cheapest location, in whole yuan when whole. */
    private static JsonArray types(State state, JsonObject goods) {
        JsonArray types = new JsonArray();
        for (JsonElement e : Replies.filter(state.table(TYPES), "goodsID", Replies.str(goods, "goodsID"))) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            JsonArray locations = Replies.filter(state.table(LOCATIONS), "typeID", Replies.str(type, "typeID"));
            type.addProperty("price", lowest(locations, "price").stripTrailingZeros().toPlainString());
            type.addProperty("marketPrice", lowest(locations, "marketPrice").stripTrailingZeros().toPlainString());
            types.add(type);
        }
        return types;
    }

    /** The located offers of the request's goods and type (both required). */
    private static JsonArray offers(State state, JsonObject req) throws ApiException {
        JsonArray offers = Replies.filter(state.table(LOCATIONS), "goodsID", Replies.str(goods(state, Replies.required(req, "goodsID")), "goodsID"));
        return Replies.filter(offers, "typeID", Replies.required(req, "typeID"));
    }

    /** The goods the request asks add-ons of: one the request's goods recommends. */
    private static JsonObject recommended(State state, JsonObject req) throws ApiException {
        JsonObject goods = goods(state, Replies.required(req, "goodsID"));
        String id = Replies.required(req, "recommendGoodsID");
        for (JsonElement e : goods.getAsJsonArray("recommendGoodsIDs")) {
            if (e.getAsString().equals(id)) {
                return goods(state, id);
            }
        }
        throw ApiException.notFound("附加服务不存在");
    }

    /** Offers as the province -> city -> district tree of the location chooser. */
    private static JsonArray regions(JsonArray offers) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonElement e : offers) {
            JsonObject o = e.getAsJsonObject();
            JsonObject province = provinces.get(Replies.str(o, "provinceID"));
            if (province == null) {
                province = node(o, "province", "cityList");
                provinces.put(Replies.str(o, "provinceID"), province);
            }
            JsonObject city = cities.get(Replies.str(o, "cityID"));
            if (city == null) {
                city = node(o, "city", "districtList");
                cities.put(Replies.str(o, "cityID"), city);
                province.getAsJsonArray("cityList").add(city);
            }
            JsonObject district = new JsonObject();
            district.add("districtID", o.get("districtID"));
            district.add("districtName", o.get("districtName"));
            city.getAsJsonArray("districtList").add(district);
        }
        JsonArray tree = new JsonArray();
        for (JsonObject province : provinces.values()) {
            tree.add(province);
        }
        return tree;
    }

    private static JsonObject node(JsonObject offer, String level, String children) {
        JsonObject node = new JsonObject();
        node.add(level + "ID", offer.get(level + "ID"));
        node.add(level + "Name", offer.get(level + "Name"));
        node.add(children, new JsonArray());
        return node;
    }

    /** Creates one unpaid order per bought line under one new batch, priced from the stand-in's offers. */
    private static JsonObject create(Session session, JsonArray buyList, String remarks) throws ApiException {
        String uid = session.requireUid();
        State state = session.state();
        JsonArray orders = state.table(ORDERS);
        String batchOrderID = "B" + (10001 + orders.size());
        JsonArray created = new JsonArray();
        for (JsonElement e : buyList) {
            JsonObject line = e.getAsJsonObject();
            JsonObject offer = Replies.find(state.table(LOCATIONS), "locationID", Replies.required(line, "locationID"));
            if (offer == null || !Replies.str(offer, "goodsID").equals(Replies.param(line, "goodsID"))
                    || !Replies.str(offer, "typeID").equals(Replies.param(line, "typeID"))) {
                throw ApiException.notFound("所选服务不存在");
            }
            JsonObject goods = goods(state, Replies.str(offer, "goodsID"));
            if (!Replies.str(goods, "snapshotNo").equals(Replies.param(line, "snapshotNo"))) {
                throw ApiException.badRequest("服务信息已更新，请重新选择");
            }
            int count = Replies.intParam(line, "buyCount", 1);
            if (count < 1) {
                throw ApiException.badRequest("购买数量错误");
            }
            JsonObject type = Replies.find(state.table(TYPES), "typeID", Replies.str(offer, "typeID"));
            JsonObject o = new JsonObject();
            o.addProperty("orderID", "E" + (10001 + orders.size() + created.size()));
            o.addProperty("batchOrderID", batchOrderID);
            o.addProperty("buyerUid", uid);
            o.add("goodsID", offer.get("goodsID"));
            o.add("typeID", offer.get("typeID"));
            o.add("locationID", offer.get("locationID"));
            o.addProperty("orderName", Replies.str(goods, "name") + " " + Replies.str(type, "name") + " " + Replies.str(offer, "locationName"));
            o.addProperty("price", WalletPaths.money(Replies.str(offer, "price")).multiply(new BigDecimal(count)).toPlainString());
            o.addProperty("buyCount", count);
            o.addProperty("orderStatus", "1");
            o.addProperty("remarks", remarks == null ? "" : remarks);
            o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            o.addProperty("payMethodName", "");
            created.add(o);
        }
        orders.addAll(created);
        JsonObject answer = Replies.ok();
        answer.addProperty("batchOrderID", batchOrderID);
        return answer;
    }

    /** The caller's unpaid orders the request names: orderID, or else every order of batchOrderID. */
    private static JsonArray payable(Session session, JsonObject req) throws ApiException {
        String orderID = Replies.param(req, "orderID");
        JsonArray orders;
        if (orderID != null) {
            orders = new JsonArray();
            orders.add(myOrder(session, orderID));
        } else {
            orders = Replies.filter(Replies.filter(session.state().table(ORDERS), "buyerUid", session.requireUid()),
                    "batchOrderID", Replies.required(req, "batchOrderID"));
            if (orders.size() == 0) {
                throw ApiException.notFound("订单不存在");
            }
        }
        JsonArray unpaid = Replies.filter(orders, "orderStatus", "1");
        if (unpaid.size() == 0) {
            throw ApiException.badRequest("订单当前不能支付");
        }
        return unpaid;
    }

    private static JsonObject myOrder(Session session, String orderID) throws ApiException {
        JsonObject o = Replies.find(session.state().table(ORDERS), "orderID", orderID);
        if (o == null || !session.requireUid().equals(Replies.str(o, "buyerUid"))) {
            throw ApiException.notFound("订单不存在");
        }
        return o;
    }

    /** Adds amount (signed) to the buyer's balance and available money and writes the bill. */
    private static void move(State state, JsonObject o, BigDecimal amount, String type, String titlePrefix) {
        WalletPaths.credit(state, Replies.str(o, "buyerUid"), amount, type, titlePrefix + Replies.str(o, "orderName"));
    }

    /** An order as the list rows and the order detail read it. */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("buyerUid");
        v.addProperty("orderStatusName", STATUS_NAMES.get(Replies.str(o, "orderStatus")));
        return v;
    }

    private static JsonObject status(JsonObject o) {
        JsonObject answer = Replies.ok();
        answer.add("orderStatus", o.get("orderStatus"));
        answer.addProperty("orderStatusName", STATUS_NAMES.get(Replies.str(o, "orderStatus")));
        return answer;
    }

    private static BigDecimal total(JsonArray orders) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : orders) {
            sum = sum.add(WalletPaths.money(Replies.str(e.getAsJsonObject(), "price")));
        }
        return sum;
    }

    private static BigDecimal lowest(JsonArray offers, String field) {
        BigDecimal low = null;
        for (JsonElement e : offers) {
            BigDecimal price = WalletPaths.money(Replies.str(e.getAsJsonObject(), field));
            low = low == null || price.compareTo(low) < 0 ? price : low;
        }
        return low == null ? BigDecimal.ZERO.setScale(2) : low;
    }
}
