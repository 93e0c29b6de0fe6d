/*
 * Part of the backend stand-in (see BackendServer): the answer to each SOAP method the app sends,
 * computed from the data in memory, which changes as the app acts.
 */
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Methods {
    private static final int PAGE_SIZE = 10;
    private static final List<Integer> ENDED = Arrays.asList(9, 10, 11, 12, 13);
    /** orderOperate: operation, the status it needs, the status it leaves, what it says. */
    private static final Object[][] OPERATIONS = {
        {9, 3, 4, "验证成功，开始施工"}, {3, 4, 5, "施工完成"}, {5, 8, 4, "已确认返工"},
        {7, 6, 7, "已确认退款"}, {10, 3, 12, "已拒绝订单"},
    };

    private final JSONObject data;
    private final JSONArray merchants;
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    Methods(JSONObject data) throws JSONException {
        this.data = data;
        this.merchants = data.getJSONArray("merchants");
        for (String list : new String[] {"incomes", "demands", "orders", "reviews"}) {
            JSONArray records = data.getJSONArray(list);
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                if (record.has("daysAgo")) {
                    record.put("date", LocalDate.now().minusDays(record.getInt("daysAgo")).toString());
                }
            }
        }
    }

    Reply answer(String method, Map<String, String> in, String base) throws Exception {
        JSONObject merchant = find(merchants, "id", in.get("sessionId"));
        switch (method) {
            case "loginBusiness":
                return loginBusiness(in);
            case "changePassword":
                return changePassword(merchant, in);
            case "queryBusIncome":
                return queryBusIncome(merchant, in);
            case "listOrderRush":
                return listOrderRush(merchant, in);
            case "publishGrabTake":
                return publishGrabTake(merchant, in);
            case "orderOperate":
                return orderOperate(merchant, in);
            case "confirmOrderPrice":
                return confirmOrderPrice(in);
            case "queryMyOrders":
                return queryMyOrders(merchant, in);
            case "queryOrderDetails":
                return queryOrderDetails(in, base);
            case "queryWashOrder":
                return queryWashOrder(in);
            case "queryRepairOrder":
                return queryDemand(in, base, "username", "phoneNo", "carType", "carNo", "isProxy", "limit", "classify",
                        "isShuttle", "takeVehicleLocation", "deliveryPlace", "isTow", "trailerLocation", "appointment",
                        "byInsurance", "lossImg", "lossAmounts", "url", "context", "priceArea");
            case "queryTaskOrder":
                return queryDemand(in, base, "name", "carType", "carNo", "isProvideSelf", "content", "price", "area",
                        "message", "serviceTime", "telephone", "boughtTime", "mileage");
            case "updateServicePics":
                return updateServicePics(in);
            case "updateRepairPic":
                return updateRepairPic(in);
            case "getJsonObject":
                return getJsonObject(merchant, new JSONObject(in.get("content")));
            case "getShopById":
                return getShopById(in, base);
            case "queryServiceDetails":
                return queryServiceDetails(in, base);
            case "listMerchantTaken":
                return listMerchantTaken(in, base);
            case "businessAppUpdate":
                return businessAppUpdate(in, base);
            case "queryAllEvaluation":
                return Reply.ok("查询成功").add("size", reviews(in.get("mid"), null).size());
            default:
                return Reply.error("未知的方法 " + method);
        }
    }

    private Reply loginBusiness(Map<String, String> in) throws JSONException {
        JSONObject merchant = find(merchants, "uname", in.get("name"));
        if (merchant == null || !merchant.getString("password").equalsIgnoreCase(String.valueOf(in.get("pass")))) {
            return Reply.error("用户名或密码错误");
        }
        int mid = merchant.getInt("id");
        String today = LocalDate.now().toString();
        double day = 0, month = 0;
        for (JSONObject income : select("incomes", "mid", mid)) {
            if (income.getInt("type") == 1) {
                day += today.equals(income.getString("date")) ? income.getDouble("money") : 0;
                month += income.getString("date").startsWith(today.substring(0, 7)) ? income.getDouble("money") : 0;
            }
        }
        return Reply.ok("登录成功").add("id", mid).add("couprice", balance(mid)).add("dayprice", day).add("monprice", month);
    }

    /** Income (type 1) less settlements (type 2). */
    private double balance(int mid) throws JSONException {
        double balance = 0;
        for (JSONObject income : select("incomes", "mid", mid)) {
            balance += income.getInt("type") == 2 ? -income.getDouble("money") : income.getDouble("money");
        }
        return balance;
    }

    private Reply changePassword(JSONObject merchant, Map<String, String> in) throws JSONException {
        if (merchant == null) {
            return Reply.error("请先登录");
        }
        if (!merchant.getString("password").equalsIgnoreCase(in.get("oldPassword"))) {
            return Reply.error("原密码错误");
        }
        merchant.put("password", in.get("newPassword"));
        return Reply.ok("密码修改成功");
    }

    private Reply queryBusIncome(JSONObject merchant, Map<String, String> in) throws JSONException {
        if (merchant == null) {
            return Reply.error("请先登录");
        }
        String date = normalDate(in.get("date"));
        int type = Integer.parseInt(in.get("type"));
        Reply reply = Reply.ok("查询成功").add("couprice", balance(merchant.getInt("id")));
        for (JSONObject income : select("incomes", "mid", merchant.get("id"))) {
            if (income.getString("date").equals(date) && (type == 0 || income.getInt("type") == type)) {
                reply.item(income, "date", "type", "money");
            }
        }
        return reply;
    }

    /** yyyy-M-d with or without leading zeros as yyyy-MM-dd; anything else as it is. */
    private static String normalDate(String date) {
        String[] parts = String.valueOf(date).split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
        } catch (RuntimeException e) {
            return String.valueOf(date);
        }
    }

    private Reply listOrderRush(JSONObject merchant, Map<String, String> in) throws JSONException {
        int page = Integer.parseInt(in.get("page"));
        JSONArray open = new JSONArray();
        JSONArray demands = data.getJSONArray("demands");
        for (int i = 0; i < demands.length(); i++) {
            JSONObject demand = demands.getJSONObject(i);
            if (!demand.optBoolean("closed") && matches(demand, "type", in.get("type")) && matches(demand, "area", in.get("area"))
                    && matches(demand, "butype", in.get("butype"))) {
                open.put(demand);
            }
        }
        Reply reply = Reply.ok("查询成功").add("size", Math.max(0, Math.min(PAGE_SIZE, open.length() - page * PAGE_SIZE)));
        for (int i = page * PAGE_SIZE; i < open.length() && i < (page + 1) * PAGE_SIZE; i++) {
            JSONObject demand = open.getJSONObject(i);
            JSONArray bids = demand.getJSONArray("bids");
            StringBuilder ids = new StringBuilder();
            for (int b = 0; b < bids.length(); b++) {
                ids.append(b == 0 ? "" : ",").append(bids.getJSONObject(b).getInt("mid"));
            }
            int state = merchant != null && find(bids, "mid", merchant.get("id")) != null ? 3 : bids.length() > 0 ? 2 : 1;
            JSONObject item = new JSONObject(demand, new String[] {"orderid", "price", "type"})
                    .put("ids", ids.toString()).put("state", state).put("strDate", demand.getString("date"));
            reply.item(item, "ids", "orderid", "price", "state", "strDate", "type");
        }
        return reply;
    }

    /** A filter value of 0 matches every record. */
    private static boolean matches(JSONObject record, String key, String value) {
        return "0".equals(value) || String.valueOf(record.opt(key)).equals(value);
    }

    private Reply publishGrabTake(JSONObject merchant, Map<String, String> in) throws JSONException {
        JSONObject demand = find(data.getJSONArray("demands"), "orderid", in.get("orderId"));
        if (merchant == null || demand == null || demand.optBoolean("closed")) {
            return Reply.error("该订单不能应拍");
        }
        try {
            Double.parseDouble(in.get("price"));
        } catch (RuntimeException e) {
            return Reply.error("出价格式错误");
        }
        withdraw(demand, merchant.getInt("id"));
        demand.getJSONArray("bids").put(new JSONObject().put("mid", merchant.getInt("id"))
                .put("price", in.get("price")).put("remark", in.containsKey("remark") ? in.get("remark") : ""));
        return Reply.ok("应拍成功").add("status", 3);
    }

    /** Removes the merchant's bid from the demand; false when it had none. */
    private static boolean withdraw(JSONObject demand, int mid) throws JSONException {
        JSONArray bids = demand.getJSONArray("bids");
        for (int b = 0; b < bids.length(); b++) {
            if (bids.getJSONObject(b).getInt("mid") == mid) {
                bids.remove(b);
                return true;
            }
        }
        return false;
    }

    private Reply orderOperate(JSONObject merchant, Map<String, String> in) throws JSONException {
        int operation = Integer.parseInt(in.get("operateId"));
        if (merchant == null) {
            return Reply.error("请先登录");
        }
        if (operation == 2) {
            JSONObject demand = find(data.getJSONArray("demands"), "orderid", in.get("orderId"));
            if (demand == null || !withdraw(demand, merchant.getInt("id"))) {
                return Reply.error("没有可撤销的应拍");
            }
            return Reply.ok("撤销成功").add("status", demand.getJSONArray("bids").length() > 0 ? 2 : 1);
        }
        JSONObject order = find(data.getJSONArray("orders"), "orderid", in.get("orderId"));
        if (order == null || order.getInt("mid") != merchant.getInt("id")) {
            return Reply.error("订单不存在");
        }
        for (Object[] op : OPERATIONS) {
            if ((Integer) op[0] == operation && (Integer) op[1] == order.getInt("status")) {
                if (operation == 9 && !order.getString("code").equals(in.get("code"))) {
                    return Reply.error("验证码错误");
                }
                order.put("status", op[2]);
                return Reply.ok((String) op[3]).add("status", op[2]);
            }
        }
        return Reply.error("当前订单状态不能进行此操作");
    }

    private Reply confirmOrderPrice(Map<String, String> in) throws JSONException {
        JSONObject order = find(data.getJSONArray("orders"), "orderid", in.get("orderId"));
        if (order == null || order.getInt("status") != 2) {
            return Reply.error("该订单不能报价");
        }
        double price;
        try {
            price = Double.parseDouble(in.get("price").trim());
        } catch (RuntimeException e) {
            return Reply.error("报价金额格式错误");
        }
        order.put("price", price).put("paid", String.valueOf(price)).put("status", 25);
        return Reply.ok("报价成功");
    }

    private Reply queryMyOrders(JSONObject merchant, Map<String, String> in) throws JSONException {
        if (merchant == null) {
            return Reply.error("请先登录");
        }
        int group = Integer.parseInt(in.get("status"));
        int page = Integer.parseInt(in.get("page"));
        String carNo = in.containsKey("carNo") ? in.get("carNo") : "";
        Reply reply = Reply.ok("查询成功");
        int index = 0;
        for (JSONObject order : select("orders", "mid", merchant.get("id"))) {
            boolean ended = ENDED.contains(order.getInt("status"));
            if ((group == 0 || (group == 2) == ended) && matches(order, "type", in.get("type"))
                    && order.getString("carNo").contains(carNo) && index++ / PAGE_SIZE == page) {
                JSONObject item = new JSONObject(order, new String[] {"carNo", "orderid", "name", "priceArea", "price", "type"})
                        .put("created_at", order.getString("date")).put("phase", order.getInt("status"));
                reply.item(item, "carNo", "created_at", "orderid", "phase", "name", "priceArea", "price", "type");
            }
        }
        return reply;
    }

    private Reply queryOrderDetails(Map<String, String> in, String base) throws JSONException {
        JSONObject order = find(data.getJSONArray("orders"), "orderid", in.get("id"));
        if (order == null) {
            return Reply.error("订单不存在");
        }
        return Reply.ok("查询成功").add("id", order.get("orderid")).add("type", order.get("type"))
                .add("paid", order.get("paid")).add("publishTime", order.get("date")).add("status", order.get("status"))
                .add("url", base + "/pics/").add("processContext", order.getJSONArray("processContext"))
                .add("priceArea", order.get("priceArea")).add("evaluated", evaluated(order));
    }

    /** The order's review with the keys that order replies use; null when it has none. */
    private JSONArray evaluated(JSONObject order) throws JSONException {
        JSONObject review = find(data.getJSONArray("reviews"), "orderId", order.get("orderid"));
        return review == null ? null : new JSONArray().put(new JSONObject(review,
                new String[] {"id", "comment", "repliedComment", "repliedTime", "isReplied"})
                .put("uName", review.get("u_name")).put("createdTime", review.get("date")));
    }

    private Reply queryWashOrder(Map<String, String> in) throws JSONException {
        JSONObject order = find(data.getJSONArray("orders"), "orderid", in.get("id"));
        if (order == null || order.getInt("type") != 1) {
            return Reply.error("订单不存在");
        }
        JSONArray evaluated = evaluated(order);
        return Reply.ok("查询成功").add("id", order.get("orderid")).add("type", 1).add("all", order.get("price"))
                .add("carType", order.get("carType")).add("date", order.get("date")).add("mid", order.get("mid"))
                .add("paid", order.get("paid")).add("paying", order.get("paying")).add("status", order.get("status"))
                .add("washType", order.get("washType")).add("paidTime", order.get("paidTime"))
                .add("appointTime", order.get("appointTime")).add("carNo", order.get("carNo"))
                .add("evaluated", evaluated == null ? new JSONArray() : evaluated);
    }

    /** The customer's demand behind an order, with the fields named. */
    private Reply queryDemand(Map<String, String> in, String base, String... fields) throws JSONException {
        JSONObject demand = find(data.getJSONArray("demands"), "orderid", in.get("id"));
        if (demand == null) {
            return Reply.error("订单不存在");
        }
        Reply reply = Reply.ok("查询成功");
        for (String field : fields) {
            reply.add(field, "url".equals(field) ? base + "/pics/" : demand.opt(field));
        }
        return reply;
    }

    private Reply updateServicePics(Map<String, String> in) {
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(in.get("photoContent"));
        } catch (RuntimeException e) {
            return Reply.error("图片数据错误");
        }
        if (photo.length == 0 || !String.valueOf(photo.length).equals(in.get("photoSize"))) {
            return Reply.error("图片数据不完整");
        }
        String name = "upload" + (uploads.size() + 1) + ".jpg";
        uploads.put(name, photo);
        return Reply.ok("上传成功").add("pictureID", name);
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    private Reply updateRepairPic(Map<String, String> in) throws JSONException {
        JSONObject order = find(data.getJSONArray("orders"), "orderid", in.get("orderId"));
        if (order == null || !uploads.containsKey(in.get("picName"))) {
            return Reply.error("订单或图片不存在");
        }
        order.getJSONArray("processContext").put(new JSONObject().put("desc", in.containsKey("desc") ? in.get("desc") : "")
                .put("pic", in.get("picName")).put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return Reply.ok("提交成功");
    }

    /** Lists reviews ({isReplied, page}), replies to one ({id, comment}) or deletes one ({id}). */
    private Reply getJsonObject(JSONObject merchant, JSONObject content) throws JSONException {
        if (merchant == null) {
            return Reply.error("请先登录");
        }
        if (content.has("isReplied")) {
            List<JSONObject> reviews = reviews(merchant.get("id"), content.getInt("isReplied"));
            JSONArray list = new JSONArray();
            int page = content.getInt("page");
            for (int i = page * PAGE_SIZE; i < reviews.size() && i < (page + 1) * PAGE_SIZE; i++) {
                list.put(new JSONObject(reviews.get(i), new String[] {"id", "u_name", "comment", "repliedComment", "repliedTime", "orderType"})
                        .put("createdTime", reviews.get(i).getString("date")));
            }
            return Reply.ok("查询成功").add("content", list);
        }
        JSONArray all = data.getJSONArray("reviews");
        for (int i = 0; i < all.length(); i++) {
            JSONObject review = all.getJSONObject(i);
            if (review.getString("id").equals(content.getString("id")) && review.getInt("mid") == merchant.getInt("id")) {
                if (!content.has("comment")) {
                    all.remove(i);
                    return Reply.ok("删除成功");
                }
                review.put("repliedComment", content.getString("comment")).put("isReplied", 1)
                        .put("repliedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return Reply.ok("回复成功");
            }
        }
        return Reply.error("评价不存在");
    }

    /** The shop's reviews, those replied or not when isReplied is given. */
    private List<JSONObject> reviews(Object mid, Integer isReplied) throws JSONException {
        List<JSONObject> reviews = select("reviews", "mid", mid);
        reviews.removeIf(r -> isReplied != null && r.optInt("isReplied") != isReplied);
        return reviews;
    }

    private Reply getShopById(Map<String, String> in, String base) throws JSONException {
        JSONObject shop = find(merchants, "id", in.get("mid"));
        if (shop == null) {
            return Reply.error("商家不存在");
        }
        Reply reply = Reply.ok("查询成功").add("evalSum", shop.opt("evalSum")).add("evaluation", shop.opt("evaluation"))
                .add("id", shop.get("id")).add("introduction", shop.opt("introduction")).add("isCollect", shop.opt("isCollect"))
                .add("items", shop.opt("items")).add("latitude", shop.opt("latitude")).add("location", shop.opt("location"))
                .add("longtitude", shop.opt("longitude")).add("name", shop.opt("name"))
                .add("newEvaluations", reviews(shop.get("id"), 0).size()).add("order", shop.opt("order"))
                .add("pics", urls(base, shop.optString("pics"))).add("picture", urls(base, shop.optString("picture")))
                .add("professional", shop.opt("professional")).add("serviceTime", shop.opt("serviceTime"))
                .add("special", shop.opt("special")).add("telephone", shop.opt("telephone"));
        for (JSONObject pack : select("packages", "mid", shop.get("id"))) {
            reply.item(new JSONObject(pack.toString()).put("mName", shop.opt("name"))
                    .put("pictures", urls(base, pack.optString("pictures"))),
                    "carType", "mid", "name", "orderNum", "pictures", "pid", "price", "washType", "mName", "oriPrice");
        }
        return reply;
    }

    /** Picture names, comma-separated, as the addresses this server serves them at. */
    private static String urls(String base, String names) {
        StringBuilder urls = new StringBuilder();
        for (String name : names.split(",")) {
            urls.append(urls.length() == 0 ? "" : ",").append(name.isEmpty() ? "" : base + "/pics/" + name);
        }
        return urls.toString();
    }

    private Reply queryServiceDetails(Map<String, String> in, String base) throws JSONException {
        JSONObject shop = find(merchants, "id", in.get("mid"));
        if (shop == null) {
            return Reply.error("商家不存在");
        }
        return Reply.ok("查询成功").add("id", shop.get("id")).add("name", shop.opt("name"))
                .add("picture", urls(base, shop.optString("picture"))).add("location", shop.opt("location"))
                .add("introduction", shop.opt("introduction")).add("evaluation", shop.opt("evaluation"))
                .add("telephone", shop.opt("telephone")).add("oreder", shop.opt("order"))
                .add("professional", shop.opt("professional")).add("special", shop.opt("special"))
                .add("items", shop.optString("items").replace(',', ';')).add("serviceTime", shop.opt("serviceTime"));
    }

    /**
     * The bidders named in mids with their bids on the order and their distance in km from the
     * position sent (latitude and longtitude).
     */
    private Reply listMerchantTaken(Map<String, String> in, String base) throws JSONException {
        JSONObject demand = find(data.getJSONArray("demands"), "orderid", in.get("orderId"));
        if (demand == null) {
            return Reply.error("订单不存在");
        }
        double lat = Double.parseDouble(in.get("latitude")), lng = Double.parseDouble(in.get("longtitude"));
        Reply reply = Reply.ok("查询成功");
        for (String mid : in.get("mids").split(",")) {
            JSONObject shop = find(merchants, "id", mid.trim());
            JSONObject bid = find(demand.getJSONArray("bids"), "mid", mid.trim());
            if (shop == null || bid == null) {
                continue;
            }
            double dLat = Math.toRadians(shop.getDouble("latitude") - lat), dLng = Math.toRadians(shop.getDouble("longitude") - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.getDouble("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
            JSONObject item = new JSONObject(shop.toString()).put("price", bid.get("price"))
                    .put("distance", String.format("%.1f", 6371 * 2 * Math.asin(Math.sqrt(h))))
                    .put("longtitude", shop.get("longitude")).put("picture", urls(base, shop.optString("pics")));
            reply.item(item, "distance", "evaluation", "id", "introduction", "latitude", "longtitude", "location", "name",
                    "order", "picture", "professional", "special", "telephone", "price", "items");
        }
        return reply;
    }

    String latestVersion() {
        return data.optString("latestVersion");
    }

    private Reply businessAppUpdate(Map<String, String> in, String base) throws JSONException {
        String[] latest = latestVersion().split("\\."), sent = String.valueOf(in.get("version")).split("\\.");
        for (int i = 0; i < latest.length; i++) {
            int have = i < sent.length && sent[i].matches("\\d+") ? Integer.parseInt(sent[i]) : 0;
            if (Integer.parseInt(latest[i]) != have) {
                if (Integer.parseInt(latest[i]) < have) {
                    break;
                }
                return Reply.ok("发现新版本 " + latestVersion()).add("targetVersion", latestVersion())
                        .add("url", base + "/apk/traffic.apk");
            }
        }
        return Reply.error("当前已经是最新版本!");
    }

    /**
     * A new user name becomes a merchant that can log in, with the shop fields of the data file's
     * newMerchant, since the form carries none; a taken one is refused.
     */
    JSONObject register(Map<String, String> form) throws Exception {
        String name = form.get("uname"), password = form.get("pwd");
        if (name == null || name.trim().isEmpty() || password == null || password.isEmpty()) {
            return new JSONObject().put("status", 0).put("message", "用户名和密码不能为空");
        }
        if (find(merchants, "uname", name) != null) {
            return new JSONObject().put("status", 0).put("message", "用户名已存在");
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"))));
        merchants.put(new JSONObject(data.getJSONObject("newMerchant").toString())
                .put("id", merchants.getJSONObject(merchants.length() - 1).getInt("id") + 1)
                .put("uname", name).put("password", md5).put("name", form.get("tname")));
        return new JSONObject().put("status", 1).put("message", "注册成功");
    }

    /** The records of the list whose key holds the value (compared as text). */
    private List<JSONObject> select(String list, String key, Object value) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray records = data.getJSONArray(list);
        for (int i = 0; i < records.length(); i++) {
            if (String.valueOf(records.getJSONObject(i).opt(key)).equals(String.valueOf(value))) {
                found.add(records.getJSONObject(i));
            }
        }
        return found;
    }

    /** The first object of the array whose key holds the value (compared as text). */
    static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (o.has(key) && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
