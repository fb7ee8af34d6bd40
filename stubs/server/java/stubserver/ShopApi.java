// Stand-in for the app's backend (com.fenronia.feng): courses for sale, cart, orders, billing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Section D of the contract (E24-E32) and the shop endpoints of section F. */
final class ShopApi {

    private final Store s;

    private ShopApi(Store s) {
        this.s = s;
    }

    static void register(Map<String, StandInServer.Handler> r, Store store) {
        ShopApi a = new ShopApi(store);
        r.put("order/orderCourseIndex.action", a::courseIndex);
        r.put("order/getCourseDetail.action", a::courseDetail);
        r.put("order/getShoppingcartNum.action", a::cartNum);
        r.put("order/getPackageCourseDetail.action", a::packageDetail);
        r.put("order/getCoursePriceList.action", a::priceList);
        r.put("order/addShoppingcartProduct.action", a::addToCart);
        r.put("order/getShoppingcart.action", a::cart);
        r.put("order/delShoppingcartProduct.action", a::delFromCart);
        r.put("order/submitOrder.action", a::submit);
        r.put("order/payOrder.action", a::pay);
        r.put("order/getOrderList.action", a::orders);
        r.put("order/delOrder.action", a::delOrder);
    }

    /** A KenListBean. */
    static Map<String, Object> ken(Store s, Store.Ken k, int themesNum) {
        return m("ken_id", k.id, "course_id", k.course, "subject_id", s.courses.get(k.course).subject, "name", k.name,
                "depict", k.depict, "parentid", k.parentid, "levels", k.parentid == 0 ? 1 : 2, "sort", k.sort,
                "indexno", k.sort, "status", 1, "themes_num", themesNum);
    }

    private List<Map<String, Object>> kenList(List<Integer> courseIds) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (int c : courseIds) for (Store.Ken k : s.kensOf(c)) r.add(ken(s, k, s.themesOf(c, k.id).size()));
        return r;
    }

    // E24
    private Object courseIndex(Req r) {
        long uid = r.uid();
        int cat = PlanApi.category(r.integer("subject_id", 100));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Course c : s.courses.values()) {
            if (PlanApi.category(c.subject) != cat) continue;
            Store.Price p = c.prices.get(0);
            rows.add(m("subject_name", s.subjectName(c.subject), "course_price", p.price, "subject_id", c.subject,
                    "pay_status", s.owns(uid, c.id) ? 1 : 0, "logo_pic", s.img(s.subjects.get(c.subject).logo),
                    "course_id", c.id, "course_name", c.name, "valid_daynum", p.days, "price_id", p.id));
        }
        return m("subjectCourseList", rows);
    }

    // E25
    private Object courseDetail(Req r) {
        long uid = r.uid();
        Store.Course c = s.course(r.lng("course_id", -1));
        Store.Price p = c.prices.get(0);
        List<Map<String, Object>> inPacks = new ArrayList<>(), recommend = new ArrayList<>();
        for (Store.Pack k : s.packs.values()) {
            if (!k.courses.contains(c.id)) continue;
            inPacks.add(m("coursepackage_id", k.id, "package_name", k.name, "auditing_status", 1, "status", 1));
            Store.Price kp = k.prices.get(0);
            recommend.add(m("coursepackage_id", k.id, "package_name", k.name, "price_id", kp.id,
                    "valid_daynum", kp.days, "course_price", kp.price, "pic_path", s.img(k.pic)));
        }
        Map<String, Object> info = m("course_id", c.id, "course_name", c.name, "explain_course", c.explain,
                "apply_crowd", c.applyCrowd, "course_aim", c.aim, "course_content", c.content,
                "course_feature", c.feature, "pic_path", s.img(c.pic), "subject_id", c.subject,
                "subject_name", s.subjectName(c.subject), "course_type", 1, "creator_userid", 1, "auditing_status", 1,
                "auditing_userid", 1, "status", 1, "course_price", p.price, "valid_daynum", p.days, "price_id", p.id,
                "pay_status", s.owns(uid, c.id) ? 1 : 0, "coursePackages", inPacks);
        List<Integer> one = new ArrayList<>();
        one.add(c.id);
        return m("courseDetail", m("courseInfo", info, "recommendCourses", recommend, "kenList", kenList(one)));
    }

    private List<Store.CartLine> cartOf(long uid) {
        List<Store.CartLine> r = new ArrayList<>();
        for (Store.CartLine l : s.cart) if (l.user == uid) r.add(l);
        return r;
    }

    // E26: a bare integer, 0 when anonymous
    private Object cartNum(Req r) {
        long uid = r.uid();
        return uid < 0 ? 0 : cartOf(uid).size();
    }

    private Store.Pack pack(long id) {
        Store.Pack k = s.packs.get((int) id);
        if (k == null) throw new Req.Fail("套餐不存在");
        return k;
    }

    // E27
    private Object packageDetail(Req r) {
        long uid = r.uid();
        Store.Pack k = pack(r.lng("coursepackage_id", r.lng("product_id", -1)));
        Store.Price p = s.prices.get(r.lng("price_id", -1));
        if (p == null || p.type != 2 || p.productId != k.id) p = k.prices.get(0);
        boolean ownsAll = true;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int cid : k.courses) {
            Store.Course c = s.courses.get(cid);
            boolean owns = s.owns(uid, c.id);
            ownsAll &= owns;
            items.add(m("course_id", c.id, "course_name", c.name, "subject_id", c.subject,
                    "subject_name", s.subjectName(c.subject), "course_price", c.prices.get(0).price,
                    "valid_daynum", p.days, "pic_path", s.img(c.pic), "course_type", 1, "creator_userid", 1,
                    "auditing_status", 1, "auditing_userid", 1, "status", 1, "pay_status", owns ? 1 : 0));
        }
        Map<String, Object> info = m("coursepackage_id", k.id, "package_name", k.name, "course_price", p.price,
                "valid_daynum", p.days, "price_id", p.id, "pic_path", s.img(k.pic), "apply_crowd", k.applyCrowd,
                "explain_package", k.explain, "course_aim", k.aim, "status", 1, "course_content", k.content,
                "course_feature", k.feature, "auditing_status", 1, "pay_status", ownsAll && uid > 0 ? 1 : 0);
        return m("packageCoursesDetail", m("coursePackageInfo", info, "courseItems", items, "kenList", kenList(k.courses)));
    }

    private int productType(Req r) {
        int t = r.integer("product_type", 0);
        if (t == 1 || t == 2) return t;
        return r.lng("course_id", 0) <= 0 && r.lng("coursepackage_id", 0) > 0 ? 2 : 1;
    }

    private long productId(Req r, int type) {
        long id = r.lng("product_id", 0);
        if (id > 0) return id;
        return type == 2 ? r.lng("coursepackage_id", -1) : r.lng("course_id", -1);
    }

    private List<Store.Price> optionsOf(int type, long productId) {
        return type == 2 ? pack(productId).prices : s.course(productId).prices;
    }

    // GETCOURSEPRICELIST
    private Object priceList(Req r) {
        int type = productType(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Price p : optionsOf(type, productId(r, type))) {
            rows.add(m("product_id", p.productId, "price_id", p.id, "valid_daynum", p.days, "course_price", p.price,
                    "product_type", p.type));
        }
        return m("coursePriceResponseList", rows);
    }

    // ADDSHOPPINGCARTPRODUCT: one line per product; adding it again replaces its price option
    private Object addToCart(Req r) {
        Store.User u = r.user();
        Store.Price p = s.prices.get(r.lng("price_id", -1));
        int type = productType(r);
        long pid = productId(r, type);
        if (p == null) {
            if (pid <= 0) throw new Req.Fail("请选择课程有效期");
            p = optionsOf(type, pid).get(0);
        } else if (pid > 0 && (p.type != type || p.productId != pid)) {
            throw new Req.Fail("价格与商品不符");
        }
        Store.OrderItem it = s.item(p, r.integer("buy_num", 1));
        Store.CartLine line = null;
        for (Store.CartLine l : cartOf(u.id)) if (l.type == p.type && l.productId == p.productId) line = l;
        if (line == null) {
            line = new Store.CartLine();
            line.user = u.id;
            s.cart.add(line);
        }
        line.type = it.type; line.productId = it.productId; line.packageId = it.packageId; line.subjectId = it.subjectId;
        line.priceId = p.id; line.buyNum = it.buyNum;
        return cartOf(u.id).size();
    }

    // E28
    private Object cart(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        int amount = 0;
        for (Store.CartLine l : cartOf(u.id)) {
            Store.Price p = s.prices.get(l.priceId);
            Store.OrderItem it = s.item(p, l.buyNum);
            String pic = p.type == 1 ? s.courses.get((int) p.productId).pic : s.packs.get((int) p.productId).pic;
            rows.add(m("product_name", it.name, "valid_daynum", it.days, "product_price", it.price,
                    "product_type", it.type, "product_id", it.productId, "coursepackage_id", it.packageId,
                    "subject_id", it.subjectId, "price_id", p.id, "buy_num", it.buyNum, "pic_path", s.img(pic)));
            amount += it.price * it.buyNum;
        }
        return m("shoppingcart", m("products", rows, "product_amount", amount));
    }

    // E29
    private Object delFromCart(Req r) {
        Store.User u = r.user();
        int type = productType(r);
        long pid = productId(r, type);
        long pkg = r.lng("coursepackage_id", 0);
        for (Iterator<Store.CartLine> i = s.cart.iterator(); i.hasNext(); ) {
            Store.CartLine l = i.next();
            if (l.user == u.id && l.type == type && (l.productId == pid || (type == 2 && pkg > 0 && l.packageId == pkg))) {
                i.remove();
                return cartOf(u.id).size();
            }
        }
        throw new Req.Fail("购物车中没有该商品");
    }

    // E30: the amount is recomputed from the price options; the ordered lines leave the cart
    private Object submit(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("orderdata");
        JsonArray arr = d.has("orderItems") && d.get("orderItems").isJsonArray() ? d.getAsJsonArray("orderItems") : new JsonArray();
        List<Store.OrderItem> items = new ArrayList<>();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            Store.Price p = s.prices.get(Req.num(o, "price_id", -1));
            if (p == null) throw new Req.Fail("商品价格不存在，请重新选择");
            long type = Req.num(o, "product_type", p.type);
            long pid = Req.num(o, "product_id", 0), pkg = Req.num(o, "coursepackage_id", 0);
            boolean match = type == p.type && (p.type == 1 ? pid == p.productId : pid == p.productId || pkg == p.productId);
            if (!match) throw new Req.Fail("商品信息有误，请重新下单");
            items.add(s.item(p, (int) Req.num(o, "buy_num", 1)));
        }
        if (items.isEmpty()) throw new Req.Fail("请选择要购买的课程");
        Store.Order o = s.newOrder(u.id, System.currentTimeMillis());
        for (Store.OrderItem it : items) {
            o.items.add(it);
            o.amount += it.price * it.buyNum;
            s.cart.removeIf(l -> l.user == u.id && l.type == it.type && l.productId == it.productId);
        }
        return m("orderinfo", m("order_id", o.id, "order_num", o.num, "order_amount", o.amount,
                "createtime", Store.fmt(o.created)));
    }

    private Store.Order order(Req r, Store.User u) {
        Store.Order o = s.orders.get(r.lng("order_id", -1));
        if (o == null && r.str("order_num") != null) {
            for (Store.Order x : s.orders.values()) if (x.num.equals(r.str("order_num"))) o = x;
        }
        if (o == null || o.user != u.id) throw new Req.Fail("订单不存在");
        return o;
    }

    // E31: answers the payment parameters only; an order is never marked paid here
    private Object pay(Req r) {
        Store.User u = r.user();
        Store.Order o = order(r, u);
        if (o.trade == 2) throw new Req.Fail("订单已取消");
        if (o.pay == 1) throw new Req.Fail("订单已支付");
        int type = r.integer("pay_type", 0);
        if (type != 1 && type != 2) throw new Req.Fail("请选择支付方式");
        o.payType = type;
        long now = System.currentTimeMillis();
        String amount = o.amount + ".00";
        String subject = o.items.get(0).name + (o.items.size() > 1 ? "等" + o.items.size() + "件商品" : "");
        if (type == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.num);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            biz.addProperty("timeout_express", "30m");
            String info = "app_id=2021000000000000&biz_content=" + enc(biz.toString()) + "&charset=utf-8&format=json"
                    + "&method=alipay.trade.app.pay&notify_url=" + enc(s.base + "/order/payNotify.action")
                    + "&sign_type=RSA2&timestamp=" + enc(Store.fmt(now)) + "&version=1.0";
            return m("payResponse", info + "&sign=" + enc(md5(info)));
        }
        String nonce = md5(o.num + now).substring(0, 16);
        String prepay = "wx" + o.num + nonce.substring(0, 6);
        String ts = String.valueOf(now / 1000);
        JsonObject wx = new JsonObject();
        wx.addProperty("return_code", "SUCCESS");
        wx.addProperty("return_msg", "OK");
        wx.addProperty("appid", "wx00000000standin");
        wx.addProperty("mch_id", "1900000000");
        wx.addProperty("prepay_id", prepay);
        wx.addProperty("nonce_str", nonce);
        wx.addProperty("timestamp", ts);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("out_trade_no", o.num);
        wx.addProperty("total_fee", o.amount * 100);
        wx.addProperty("sign", md5(prepay + nonce + ts).toUpperCase());
        return m("payResponse", wx.toString());
    }

    // E32: 0 all, 1 awaiting payment, 2 completed; newest first
    private Object orders(Req r) {
        Store.User u = r.user();
        int status = r.integer("order_status", 0);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (o.user != u.id) continue;
            if (status == 1 && !(o.pay == 0 && o.trade == 1)) continue;
            if (status == 2 && o.trade != 3) continue;
            list.add(o);
        }
        list.sort((x, y) -> x.created != y.created ? Long.compare(y.created, x.created) : Long.compare(y.id, x.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Order o : list) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.OrderItem it : o.items) {
                items.add(m("product_name", it.name, "product_price", it.price, "product_type", it.type,
                        "product_id", it.productId, "coursepackage_id", it.packageId, "price_id", it.priceId,
                        "valid_daynum", it.days, "buy_num", it.buyNum));
            }
            rows.add(m("order_id", o.id, "order_num", o.num, "createtime", Store.fmt(o.created), "trade_status", o.trade,
                    "order_amount", o.amount, "pay_status", o.pay, "pay_type", o.payType,
                    "paytime", o.paid == 0 ? "" : Store.fmt(o.paid), "orderItems", items));
        }
        return m("orders", rows);
    }

    // DEL_ORDER: unpaid or cancelled orders only
    private Object delOrder(Req r) {
        Store.User u = r.user();
        Store.Order o = order(r, u);
        if (o.pay == 1) throw new Req.Fail("已支付的订单不能删除");
        s.orders.remove(o.id);
        return 1;
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
