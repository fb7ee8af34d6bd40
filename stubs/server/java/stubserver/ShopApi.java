// Stand-in for the app's backend (com.fenronia.feng): courses for sale, cart, orders, billing.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Shop endpoints: courses and packages for sale, price options, cart, orders and payment. */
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
    }

    /** A KenListBean. */
    static Map<String, Object> ken(Store s, Store.Ken k, int themesNum) {
        return m("ken_id", k.id, "name", k.name, "themes_num", themesNum);
    }

    private Object courseIndex(Req r) {
        long uid = r.uid();
        int cat = PlanApi.category(r.integer("subject_id", 100));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Course c : s.courses.values()) {
            if (PlanApi.category(c.subject) != cat) continue;
            rows.add(m("subject_name", s.subjectName(c.subject), "course_price", c.prices.get(0).price, "subject_id", c.subject,
                    "pay_status", s.owns(uid, c.id) ? 1 : 0, "logo_pic", s.img(s.subjects.get(c.subject).logo),
                    "course_id", c.id));
        }
        return m("subjectCourseList", rows);
    }

    private Object courseDetail(Req r) {
        Store.Course c = s.course(r.lng("course_id", -1));
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Store.Pack k : s.packs.values()) {
            if (!k.courses.contains(c.id)) continue;
            Store.Price kp = k.prices.get(0);
            recommend.add(m("coursepackage_id", k.id, "package_name", k.name, "price_id", kp.id,
                    "valid_daynum", kp.days, "course_price", kp.price));
        }
        List<Map<String, Object>> kens = new ArrayList<>();
        for (Store.Ken k : s.kensOf(c.id)) kens.add(ken(s, k, s.themesOf(c.id, k.id).size()));
        Map<String, Object> info = m("course_name", c.name, "apply_crowd", c.applyCrowd, "course_content", c.content,
                "pic_path", s.img(c.pic), "course_price", c.prices.get(0).price);
        return m("courseDetail", m("courseInfo", info, "recommendCourses", recommend, "kenList", kens));
    }

    private List<Store.CartLine> cartOf(long uid) {
        List<Store.CartLine> r = new ArrayList<>();
        for (Store.CartLine l : s.cart) if (l.user == uid) r.add(l);
        return r;
    }

    // a bare integer, 0 when anonymous
    private Object cartNum(Req r) {
        return cartOf(r.uid()).size();
    }

    // the package at the price option the app names
    private Object packageDetail(Req r) {
        Store.Pack k = s.packs.get(r.integer("coursepackage_id", -1));
        Store.Price p = s.prices.get(r.lng("price_id", -1));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int cid : k.courses) {
            Store.Course c = s.courses.get(cid);
            items.add(m("course_id", c.id, "subject_name", s.subjectName(c.subject), "course_price", c.prices.get(0).price,
                    "valid_daynum", p.days, "pic_path", s.img(c.pic)));
        }
        Map<String, Object> info = m("package_name", k.name, "course_price", p.price, "pic_path", s.img(k.pic));
        return m("packageCoursesDetail", m("coursePackageInfo", info, "courseItems", items));
    }

    // GETCOURSEPRICELIST: the options of a course (product_type 1) or a package (2)
    private Object priceList(Req r) {
        int id = r.integer("product_id", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Price p : r.integer("product_type", 0) == 2 ? s.packs.get(id).prices : s.courses.get(id).prices) {
            rows.add(m("price_id", p.id, "valid_daynum", p.days, "course_price", p.price));
        }
        return m("coursePriceResponseList", rows);
    }

    // ADDSHOPPINGCARTPRODUCT: one line per product; adding it again replaces its price option
    private Object addToCart(Req r) {
        Store.User u = r.user();
        Store.Price p = s.prices.get(r.lng("price_id", -1));
        Store.CartLine line = null;
        for (Store.CartLine l : cartOf(u.id)) if (l.price.type == p.type && l.price.productId == p.productId) line = l;
        if (line == null) {
            line = new Store.CartLine();
            line.user = u.id;
            s.cart.add(line);
        }
        line.price = p;
        return cartOf(u.id).size();
    }

    private Object cart(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.CartLine l : cartOf(u.id)) {
            Store.Price p = l.price;
            rows.add(m("product_name", s.productName(p), "valid_daynum", p.days, "product_price", p.price,
                    "product_type", p.type, "product_id", p.productId, "coursepackage_id", p.type == 2 ? p.productId : 0,
                    "subject_id", s.courses.get(s.coursesOf(p).get(0)).subject, "price_id", p.id));
        }
        return m("shoppingcart", m("products", rows));
    }

    private Object delFromCart(Req r) {
        Store.User u = r.user();
        int type = r.integer("product_type", 0);
        long id = r.lng("product_id", -1);
        s.cart.removeIf(l -> l.user == u.id && l.price.type == type && l.price.productId == id);
        return cartOf(u.id).size();
    }

    // the amount is recomputed from the price options; the ordered lines leave the cart
    private Object submit(Req r) {
        Store.User u = r.user();
        Store.Order o = s.newOrder(u.id, System.currentTimeMillis());
        for (JsonElement e : r.json("orderdata").getAsJsonArray("orderItems")) {
            Store.Price p = s.prices.get(Req.num(e.getAsJsonObject(), "price_id", -1));
            o.items.add(p);
            o.amount += p.price;
            s.cart.removeIf(l -> l.user == u.id && l.price.type == p.type && l.price.productId == p.productId);
        }
        return m("orderinfo", m("order_id", o.id, "order_num", o.num));
    }

    // answers the payment parameters only; an order is never marked paid here
    private Object pay(Req r) {
        Store.Order o = s.orders.get(r.lng("order_id", -1));
        if (r.integer("pay_type", 0) == 1) {
            return m("payResponse", "out_trade_no=" + o.num + "&total_amount=" + o.amount + ".00");
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("return_code", "SUCCESS");
        wx.addProperty("appid", "wx00000000standin");
        wx.addProperty("mch_id", "1900000000");
        wx.addProperty("prepay_id", "wx" + o.num);
        wx.addProperty("nonce_str", o.num);
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "STANDIN");
        return m("payResponse", wx.toString());
    }

    // 0 all, 1 awaiting payment, 2 completed; newest first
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
            for (Store.Price p : o.items) items.add(m("product_name", s.productName(p), "product_price", p.price));
            rows.add(m("order_id", o.id, "order_num", o.num, "createtime", Store.fmt(o.created), "trade_status", o.trade,
                    "order_amount", o.amount, "pay_status", o.pay, "orderItems", items));
        }
        return m("orders", rows);
    }
}
