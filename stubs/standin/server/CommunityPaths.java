/*
 * Server stand-in: community (dynamics, comments, praise, collect, attention and fans, search, user
 * center), news, news comments and user messages. Part of the backend's small working replacement
 * (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static standin.server.StandInServer.*;

/**
 * Answers the app's community, news, collection, follow and message requests by registering one
 * handler per path on the server, each reading the request, reading or changing the shared lists
 * held in Data (dynamics, their comments and images, news and news comments, follows, collections,
 * comment bans) or a user's own lists (messages, the last-seen mark, invest records), and
 * returning a JSON result, an HTML page or image bytes, or throwing Fail with a message. Dynamic
 * and comment handlers build their rows through entity, rate and fans, and page them with page or
 * timePage, which cut by a millisecond lastTime and return the next cursor; pageOf pages by number
 * and newsList by publish-time strings. Manager rights belong only to the first user in the user
 * list. sendMessage inserts each message at the head of the recipient's list, and notify and the
 * comment handler rely on that order when they then set the link on element 0.
 */
class CommunityPaths {

    static final int PAGE = 10;
    static final String[][] TYPES = {{"INVEST_COMBINATION", "投资组合"}, {"INVEST_CHAT", "投资交流"}, {"WOOL_AREA", "羊毛专区"}};

    static void register(StandInServer s) {
        Data d = s.data;

        // ---- community tab
        s.on("dynamic/app2InvestorDynamicList", r -> {
            JSONObject o = ok();
            JSONArray titles = new JSONArray();
            titles.add(obj("title", "全部", "type", "ALL", "count", String.valueOf(d.shared("dynamic").size())));
            for (String[] t : TYPES) titles.add(obj("title", t[1], "type", t[0], "count", String.valueOf(byType(d, t[0]).size())));
            o.put("investorDyTitleList", titles);
            JSONArray banners = new JSONArray();
            for (JSONObject n : latest(d.shared("news"), 3)) {
                banners.add(obj("title", n.getString("title"), "imgUrl", "http://" + r.s("host") + "/app/img/cover.png?w=720",
                        "gotoUrl", "http://" + r.s("host") + "/app/news/appNewsDetail?newsID=" + n.getIntValue("newsID"), "openType", "NEWS", "newsID", n.getIntValue("newsID")));
            }
            o.put("appCommunityBannerList", banners);
            JSONArray hot = new JSONArray();
            List<JSONObject> dyn = new ArrayList<>(d.shared("dynamic"));
            dyn.sort((a, b) -> (b.getJSONArray("praise").size() + comments(d, b).size()) - (a.getJSONArray("praise").size() + comments(d, a).size()));
            for (JSONObject x : dyn.subList(0, Math.min(3, dyn.size()))) {
                hot.add(obj("title", x.getString("title"), "keyWords", "-", "titleColor", "#FF7E00", "dynamicTime", x.getString("publishDate"),
                        "investorDyID", x.getIntValue("dynamicID")));
            }
            o.put("hottestTopicsList", hot);
            return o;
        });
        s.on("dynamic/app2AjaxPushDynamic", r -> {
            JSONObject x = dynamic(d, r.i("dynamicID"));
            JSONObject o = ok();
            o.put("appDynamicList", list(d, r, List.of(x), false));
            return o;
        });
        s.on("dynamic/appCommunityTopInfoList", r -> {
            JSONObject o = ok();
            o.put("activeUserList", activeUsers(d));
            JSONArray top = new JSONArray();
            for (JSONObject x : d.shared("dynamic")) {
                if (x.getIntValue("isGlobalTop") == 1) top.add(obj("investorDynamicID", x.getIntValue("dynamicID"), "title", x.getString("title"), "type", x.getString("type")));
            }
            o.put("dynamicToplist", top);
            return o;
        });
        s.on("dynamic/appCommunityInfoList", r -> {
            String type = r.s("dynamicType");
            List<JSONObject> all = type.isEmpty() || "ALL".equals(type) ? d.shared("dynamic") : byType(d, type);
            return page(d, r, all, "appDynamicList", true);
        });
        s.on("dynamic/appInvestorDynamics", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject x : d.shared("dynamic")) {
                if (follows(d, u.id, x.getIntValue("userID"))) mine.add(x);
            }
            return page(d, r, mine, "appDynamicList", true);
        });
        s.on("dynamic/appInvestDynamics", r -> {
            Data.User u = AccountPaths.me(r);
            // newest first (record ids grow with time), one page of what is older than lastTime:
            // the app hands back the lastTime of the page before, here the last row's record id
            List<JSONObject[]> recs = new ArrayList<>();
            for (Data.User f : d.users) {
                if (!follows(d, u.id, f.id)) continue;
                for (JSONObject rec : f.list("invest")) {
                    if (!r.has("lastTime") || rec.getIntValue("investRecordID") < r.i("lastTime")) recs.add(new JSONObject[]{rec, obj("header", f.header, "name", f.name)});
                }
            }
            recs.sort((a, b) -> Integer.compare(b[0].getIntValue("investRecordID"), a[0].getIntValue("investRecordID")));
            JSONArray list = new JSONArray();
            String last = "";
            for (JSONObject[] x : recs.subList(0, Math.min(PAGE, recs.size()))) {
                list.add(obj("userHeader", x[1].getString("header"), "showname", x[1].getString("name"), "publishTime", x[0].getString("createTime"),
                        "title", "记了一笔 " + x[0].getString("platName") + " " + m2(x[0].getDoubleValue("lendMoney")) + "元"));
                last = x[0].getString("investRecordID");
            }
            JSONObject o = ok();
            o.put("appInvestDynamics", list);
            o.put("lastTime", last);
            return o;
        });
        s.on("dynamic/appAddDynamic", r -> {
            Data.User u = AccountPaths.me(r);
            if (r.s("title").isEmpty()) throw new Fail("请输入标题");
            if (r.s("content").isEmpty()) throw new Fail("请输入内容");
            int id = d.next();
            List<String> urls = new ArrayList<>();
            String group = r.s("imgUrl");
            if (r.has("imgUrl")) urls.add(image(d, r, id, 0, group));
            for (int i = 1; i <= 6; i++) {
                if (r.has("imgInfo" + i)) urls.add(image(d, r, id, i, r.s("imgInfo" + i)));
            }
            long now = System.currentTimeMillis();
            JSONObject x = obj("dynamicID", id, "userID", u.id, "type", r.s("dynamicType").isEmpty() ? "INVEST_CHAT" : r.s("dynamicType"),
                    "title", r.s("title"), "content", r.s("content"), "imgUrl", urls.isEmpty() ? "-" : String.join(",", urls),
                    "imgCount", urls.size(), "publishDate", Data.now(), "time", now, "praise", new JSONArray(), "browseNum", 0,
                    "isElite", 0, "isGlobalTop", 0, "isRecommended", 0);
            d.shared("dynamic").add(0, x);
            u.credit += 2;
            StorePaths.award(d, u, "DYNAMIC", StorePaths.DYNAMIC_COINS, "发帖奖励");
            JSONObject o = ok("发布成功");
            o.put("dynamicID", id);
            return o;
        });
        s.on("img/dynamic.png", r -> {
            for (JSONObject i : d.shared("dynamicImg")) {
                if (i.getIntValue("dynamicID") == r.i("dynamicID") && i.getIntValue("n") == r.i("n")) return i.getBytes("bytes");
            }
            throw new Fail("图片不存在");
        });
        s.on("dynamic/appDynamicDetail", r -> {
            JSONObject x = dynamic(d, r.i("investorDynamicID"));
            x.put("browseNum", x.getIntValue("browseNum") + 1);
            Data.User author = d.userById(x.getIntValue("userID"));
            JSONObject o = ok();
            o.putAll(entity(d, x, r.user()));
            o.put("dynamicType", x.getString("type"));
            List<String> imgs = imgs(x);
            o.put("imgUrlList", imgs);
            o.put("initImgUrlList", imgs);
            o.put("initImgUrl", x.getString("imgUrl"));
            o.put("appShowContent", x.getString("content"));
            o.put("isElite", x.getIntValue("isElite"));
            o.put("isGlobalTop", x.getIntValue("isGlobalTop"));
            o.put("isRecommended", x.getIntValue("isRecommended"));
            o.put("isProhibit", prohibited(d, r.user()));
            o.put("bigImages", imgs);
            JSONArray list = new JSONArray();
            long last = r.has("lastTime") ? (long) r.d("lastTime") : Long.MAX_VALUE;
            long lastOut = 0;
            List<JSONObject> cs = comments(d, x);
            for (int i = 0; i < cs.size() && list.size() < PAGE * 2; i++) {
                JSONObject c = cs.get(i);
                if (c.getLongValue("time") >= last) continue;
                Data.User cu = d.userById(c.getIntValue("userID"));
                Data.User reply = d.userById(c.getIntValue("replyUserID"));
                list.add(obj("dynamicCommentID", c.getIntValue("dynamicCommentID"), "investorDynamicID", x.getIntValue("dynamicID"),
                        "commentUserID", cu.id, "commentUserName", cu.name, "cmUserHeader", cu.header, "cmLevel", cu.level(),
                        "content", reply == null ? c.getString("content") : "回复" + reply.name + "：" + c.getString("content"),
                        "floorNum", (cs.size() - i) + "楼", "publishTime", c.getString("publishTime"), "yearRate", rate(cu)));
                lastOut = c.getLongValue("time");
            }
            o.put("dynamicCommentList", list);
            o.put("lastTime", String.valueOf(lastOut));
            o.put("username", author == null ? "" : author.name);
            return o;
        });
        s.on("dynamicCmt/appAddCommentAndReply", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject x = dynamic(d, r.i("investDynamicID"));
            if (r.s("content").isEmpty()) throw new Fail("请输入评论内容");
            if (prohibited(d, u)) throw new Fail("您已被禁言");
            JSONObject c = obj("dynamicCommentID", d.next(), "investorDynamicID", x.getIntValue("dynamicID"), "userID", u.id,
                    "content", r.s("content"), "type", r.s("type"), "replyUserID", r.i("replyUserID"), "publishTime", Data.now(), "time", System.currentTimeMillis());
            d.shared("dynamicCmt").add(c);
            StorePaths.award(d, u, "DYNAMIC_COMMENT", StorePaths.COMMENT_COINS, "帖子评论奖励");
            // a reply is told to the one replied to, a comment to the author; the message links to its dynamic by id
            Data.User told = d.userById(r.i("replyUserID") != 0 ? r.i("replyUserID") : x.getIntValue("userID"));
            if (told != null && told != u) {
                sendMessage(d, told, "COMMENT", r.i("replyUserID") != 0 ? u.name + " 回复了你的评论" : u.name + " 评论了你的动态《" + x.getString("title") + "》", r.s("content"));
                told.list("message").get(0).put("urlMsg", String.valueOf(x.getIntValue("dynamicID")));
            }
            JSONObject o = ok("评论成功");
            o.put("dynamicCommentID", c.getIntValue("dynamicCommentID"));
            o.put("commentCount", comments(d, x).size());
            return o;
        });
        s.on("dynamicCmt/appDeleteDynamicComment", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject c = d.find(d.shared("dynamicCmt"), "dynamicCommentID", r.i("dynamicCommentID"));
            if (c == null) throw new Fail("评论不存在");
            if (c.getIntValue("userID") != u.id && !manager(d, u)) throw new Fail("无权删除");
            d.shared("dynamicCmt").remove(c);
            return ok("删除成功");
        });
        s.on("dynamicCmt/appPraizeDynamic", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject x = dynamic(d, r.i("investDynamicID"));
            JSONArray praise = x.getJSONArray("praise");
            if (praise.contains(u.id)) throw new Fail("该帖子已经赞过了");
            praise.add(u.id);
            notify(d, x.getIntValue("userID"), u, "PRAISE", u.name + " 赞了你的动态《" + x.getString("title") + "》", "",
                    "http://" + r.s("host") + "/app/dynamic/shareDynamic?dynamicID=" + x.getIntValue("dynamicID"));
            JSONObject o = ok("点赞成功");
            o.put("topCount", praise.size());
            return o;
        });
        // the web pages that the praise and follow messages (and the app's dynamic share) link to
        s.on("dynamic/shareDynamic", r -> {
            JSONObject x = dynamic(d, r.i("dynamicID"));
            Data.User a = d.userById(x.getIntValue("userID"));
            return page(x.getString("title"), java.util.Arrays.asList(a == null ? "" : a.name + " " + x.getString("publishDate"), x.getString("content"),
                    "赞 " + x.getJSONArray("praise").size() + "  评论 " + comments(d, x).size()));
        });
        s.on("user/shareUser", r -> {
            Data.User a = d.userById(r.i("userID"));
            if (a == null) throw new Fail("用户不存在");
            List<String> lines = new ArrayList<>();
            for (JSONObject x : d.shared("dynamic")) if (x.getIntValue("userID") == a.id) lines.add(x.getString("title"));
            return page(a.name, lines);
        });
        s.on("dynamic/appDeleteDynamic", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject x = dynamic(d, r.i("investorDynamicID"));
            if (x.getIntValue("userID") != u.id && !manager(d, u)) throw new Fail("无权删除");
            d.shared("dynamic").remove(x);
            d.shared("dynamicCmt").removeIf(c -> c.getIntValue("investorDynamicID") == x.getIntValue("dynamicID"));
            return ok("删除成功");
        });
        s.on("dynamic/appSetDynamicGlobalTop", r -> managerSet(d, r, "isGlobalTop", r.i("gloabalTop")));
        s.on("dynamic/appSetDynamicElite", r -> managerSet(d, r, "isElite", r.i("elite")));
        s.on("dynamic/appRecommendDynamic", r -> managerSet(d, r, "isRecommended", r.i("isRecommended")));
        s.on("authority/appProhibitComment", r -> {
            Data.User u = AccountPaths.me(r);
            if (!manager(d, u)) throw new Fail("无权操作");
            if (d.userById(r.i("userID")) == null) throw new Fail("用户不存在");
            d.shared("prohibit").add(obj("userID", r.i("userID"), "remark", r.s("remark"), "time", r.s("time")));
            return ok("已禁言");
        });
        s.on("dynamic/appDynamicSelect", r -> {
            String q = r.s("selContent");
            if (q.isEmpty()) throw new Fail("请输入搜索内容");
            JSONArray dyn = new JSONArray(), group = new JSONArray(), news = new JSONArray(), users = new JSONArray();
            for (JSONObject x : d.shared("dynamic")) {
                if (!(x.getString("title") + x.getString("content")).contains(q)) continue;
                JSONObject e = entity(d, x, r.user());
                ("INVEST_COMBINATION".equals(x.getString("type")) ? group : dyn).add(e);
            }
            for (JSONObject n : d.shared("news")) {
                if ((n.getString("title") + n.getString("content")).contains(q)) {
                    news.add(obj("newsID", n.getIntValue("newsID"), "title", n.getString("title"), "commentCount", newsComments(d, n).size(), "imageCount", 0, "imagePaths", "", "imgUrl", ""));
                }
            }
            for (Data.User u : d.users) {
                if (u.name.contains(q)) users.add(obj("userID", u.id, "userName", u.name, "userHeader", u.header));
            }
            // lastTime here counts the pages already given (users have no time to page by)
            int pages = r.i("lastTime");
            JSONObject o = ok();
            o.put("dynamicList", pageOf(dyn, pages + 1));
            o.put("dynamicCount", dyn.size());
            o.put("investCombinationList", pageOf(group, pages + 1));
            o.put("investCombinationCount", group.size());
            o.put("newsList", pageOf(news, pages + 1));
            o.put("newsCount", news.size());
            o.put("userInfoList", pageOf(users, pages + 1));
            o.put("usersCount", users.size());
            o.put("lastTime", pages + 1);
            return o;
        });
        s.on("user/appHomeInfo", r -> {
            JSONObject o = ok();
            o.put("dynamicCount", d.shared("dynamic").size());
            o.put("newsCount", d.shared("news").size());
            o.put("userCount", d.users.size());
            return o;
        });
        s.on("dynamic/appDynamicUserCenter", r -> {
            Data.User u = d.userById(r.i("userID"));
            if (u == null) throw new Fail("用户不存在");
            JSONObject o = ok();
            o.put("userID", u.id);
            o.put("username", u.name);
            o.put("userHeader", u.header);
            o.put("level", u.level());
            o.put("yearRate", rate(u));
            JSONArray dyn = new JSONArray(), group = new JSONArray();
            for (JSONObject x : d.shared("dynamic")) {
                if (x.getIntValue("userID") != u.id) continue;
                JSONObject e = entity(d, x, r.user());
                // the page's group shows its chart only when there is one
                if ("-".equals(e.getString("imgUrl"))) e.put("imgUrl", "");
                ("INVEST_COMBINATION".equals(x.getString("type")) ? group : dyn).add(e);
            }
            o.put("dynamicList", dyn);
            o.put("investCombinationList", group);
            o.put("lastTime", "");
            return o;
        });
        s.on("dynamic/appQueryMoreInvestCombination", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject x : byType(d, "INVEST_COMBINATION")) {
                if (x.getIntValue("userID") == r.i("userID")) mine.add(x);
            }
            return page(d, r, mine, "investCombinationList", true);
        });

        // ---- attention and fans
        s.on("attention/appAddOrSubAttention", r -> {
            Data.User u = AccountPaths.me(r);
            Data.User other = d.userById(r.i("bgzUserID"));
            if (other == null) throw new Fail("用户不存在");
            if (other == u) throw new Fail("不能关注自己");
            boolean add = r.i("operateType") == 1 || "ADD".equalsIgnoreCase(r.s("operateType"));
            boolean had = follows(d, u.id, other.id);
            if (add && had) throw new Fail("已关注");
            if (!add && !had) throw new Fail("还未关注");
            if (add) {
                d.shared("attention").add(obj("userID", u.id, "bgzUserID", other.id, "time", Data.now()));
                notify(d, other.id, u, "ATTENTION", u.name + " 关注了你", "", "http://" + r.s("host") + "/app/user/shareUser?userID=" + u.id);
            } else {
                d.shared("attention").removeIf(a -> a.getIntValue("userID") == u.id && a.getIntValue("bgzUserID") == other.id);
            }
            JSONObject o = ok(add ? "关注成功" : "已取消关注");
            o.put("attentionEachOther", follows(d, other.id, u.id) && add ? 1 : 0);
            return o;
        });
        s.on("attention/appListAttention", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray list = new JSONArray();
            for (JSONObject a : d.shared("attention")) {
                if (a.getIntValue("userID") != u.id) continue;
                Data.User o = d.userById(a.getIntValue("bgzUserID"));
                list.add(obj("attentionUserID", o.id, "showname", o.name, "userHeader", o.header, "creditLevel", o.level(),
                        "fansNum", fans(d, o.id), "gzTime", a.getString("time"), "attentionEachOther", follows(d, o.id, u.id) ? 1 : 0));
            }
            JSONObject o = ok();
            o.put("appAttentions", list);
            o.put("lastTime", "");
            return o;
        });
        s.on("attention/appListFans", r -> {
            Data.User u = AccountPaths.me(r);
            JSONArray list = new JSONArray();
            for (JSONObject a : d.shared("attention")) {
                if (a.getIntValue("bgzUserID") != u.id) continue;
                Data.User o = d.userById(a.getIntValue("userID"));
                list.add(obj("fanUserID", o.id, "showname", o.name, "userHeader", o.header, "creditLevel", o.level(),
                        "fansNum", fans(d, o.id), "bgzTime", a.getString("time"), "attentionEachOther", follows(d, u.id, o.id) ? 1 : 0));
            }
            JSONObject o = ok();
            o.put("appFans", pageOf(list, r.i("pageNumber")));
            o.put("fanNum", list.size());
            o.put("pageNum", Math.max(1, r.i("pageNumber")));
            return o;
        });

        // ---- collect
        s.on("userCollect/appAddCollect", r -> {
            Data.User u = AccountPaths.me(r);
            String type = r.s("collectType");
            int key = r.i("keyID");
            boolean on = "1".equals(r.s("collectStatus")) || "true".equals(r.s("collectStatus"));
            d.shared("collect").removeIf(c -> c.getIntValue("userID") == u.id && c.getIntValue("keyID") == key && type.equals(c.getString("collectType")));
            if (on) {
                String title, content;
                if ("NEWS".equals(type)) {
                    JSONObject n = news(d, key);
                    title = n.getString("title");
                    content = n.getString("content");
                } else {
                    JSONObject x = dynamic(d, key);
                    title = x.getString("title");
                    content = x.getString("content");
                }
                d.shared("collect").add(0, obj("userID", u.id, "keyID", key, "collectType", type, "title", title, "content", content,
                        "imgUrl", "", "collectTime", Data.now(), "time", System.currentTimeMillis()));
            }
            return ok(on ? "收藏成功" : "已取消收藏");
        });
        s.on("userCollect/appUserCollectList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : d.shared("collect")) {
                if (c.getIntValue("userID") == u.id) mine.add(c);
            }
            return timePage(r, mine, "userCollectList", c -> obj("keyID", c.getIntValue("keyID"), "collectType", c.getString("collectType"),
                    "title", c.getString("title"), "content", c.getString("content"), "imgUrl", c.getString("imgUrl"), "collectTime", c.getString("collectTime")));
        });
        s.on("userCollect/appGetCollectStatus", r -> {
            Data.User u = r.user();
            int uid = u == null ? -1 : u.id;
            boolean collect = false;
            for (JSONObject c : d.shared("collect")) {
                if (c.getIntValue("userID") == uid && c.getIntValue("keyID") == r.i("keyID") && r.s("collectType").equals(c.getString("collectType"))) collect = true;
            }
            boolean like = false;
            if ("DYNAMIC".equals(r.s("collectType"))) {
                JSONObject x = d.find(d.shared("dynamic"), "dynamicID", r.i("keyID"));
                like = x != null && x.getJSONArray("praise").contains(uid);
            }
            JSONObject o = ok();
            o.put("collectStatus", collect ? 1 : 0);
            o.put("gzStatus", follows(d, uid, r.i("bgzUserID")) ? 1 : 0);
            o.put("likeStatus", like ? 1 : 0);
            return o;
        });
        s.on("dynamic/appGetMyDynamicList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject x : d.shared("dynamic")) {
                if (x.getIntValue("userID") == u.id) mine.add(x);
            }
            return timePage(r, mine, "dynamicList", x -> obj("dynamicID", x.getIntValue("dynamicID"), "title", x.getString("title"),
                    "content", x.getString("content"), "publishTime", x.getString("publishDate"), "categoryName", typeName(x.getString("type")),
                    "categoryColor", "#2F80ED", "commentCount", comments(d, x).size(), "prizeCount", x.getJSONArray("praise").size()));
        });
        s.on("dynamicCmt/appGetMyCommentList", r -> {
            Data.User u = AccountPaths.me(r);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : d.shared("dynamicCmt")) {
                if (c.getIntValue("userID") == u.id) mine.add(c);
            }
            for (JSONObject c : d.shared("newsComment")) {
                if (c.getIntValue("userID") == u.id) mine.add(c);
            }
            mine.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return timePage(r, mine, "myCommentList", c -> {
                boolean isNews = c.containsKey("newsID");
                JSONObject target = isNews ? news(d, c.getIntValue("newsID")) : d.find(d.shared("dynamic"), "dynamicID", c.getIntValue("investorDynamicID"));
                return obj("keyID", isNews ? c.getIntValue("newsID") : c.getIntValue("investorDynamicID"), "commentType", isNews ? "NEWS" : "DYNAMIC",
                        "title", target == null ? "已删除" : target.getString("title"), "content", c.getString("content"), "commentTime", c.getString("publishTime"),
                        "username", u.name, "userHeader", u.header, "contentDetail", target == null ? "" : target.getString("content"));
            });
        });

        // ---- news
        s.on("news/app2NewsList", r -> newsList(d, r));
        s.on("news/appNewsList", r -> newsList(d, r));
        s.on("news/appNewsDetail", r -> {
            JSONObject n = news(d, r.i("newsID"));
            // the detail screen's WebView asks the article page (channel=app), the app's own call its data (channel=APP)
            if ("app".equals(r.s("channel"))) return page(n.getString("title"), List.of(n.getString("source") + " " + n.getString("publishTime"), n.getString("content")));
            n.put("readCount", n.getIntValue("readCount") + 1);
            JSONObject o = ok();
            o.putAll(newsItem(d, n));
            o.put("content", n.getString("content"));
            o.put("readCount", n.getIntValue("readCount"));
            JSONArray cs = new JSONArray();
            for (JSONObject c : newsComments(d, n)) {
                Data.User cu = d.userById(c.getIntValue("userID"));
                cs.add(obj("newsCommentID", c.getIntValue("newsCommentID"), "content", c.getString("content"), "publishTime", c.getString("publishTime"),
                        "username", cu.name, "userHeader", cu.header, "userID", cu.id));
            }
            o.put("newsCommentList", cs);
            return o;
        });
        s.on("newsComment/appAddNewsComment", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject n = news(d, r.i("newsID"));
            if (r.s("content").isEmpty()) throw new Fail("请输入评论内容");
            d.shared("newsComment").add(0, obj("newsCommentID", d.next(), "newsID", n.getIntValue("newsID"), "userID", u.id,
                    "content", r.s("content"), "publishTime", Data.now(), "time", System.currentTimeMillis()));
            StorePaths.award(d, u, "NEWS_COMMENT", StorePaths.COMMENT_COINS, "新闻评论奖励");
            JSONObject o = ok("评论成功");
            o.put("commentCount", newsComments(d, n).size());
            return o;
        });
        s.on("news/appGetShareNewsStatusSuccess", r -> {
            Data.User u = AccountPaths.me(r);
            return StorePaths.shareAward(d, u, "SHARE_NEWS");
        });
        s.on("news/appADClickCount", r -> {
            JSONObject n = news(d, r.i("newsID"));
            n.put("clickCount", n.getIntValue("clickCount") + 1);
            JSONObject o = ok();
            o.put("clickCount", n.getIntValue("clickCount"));
            return o;
        });
        s.on("user/app2Notice", r -> {
            JSONObject o = ok();
            List<JSONObject> latest = latest(d.shared("news"), 1);
            // the latest news item is the notice of every page; it opens that news' page in the browser screen
            o.put("appNotice", latest.isEmpty() ? obj("enable", false) : obj("enable", true,
                    "content", latest.get(0).getString("title"), "closeable", true, "scrollable", false, "openable", true, "openType", "BROWER",
                    "gotoUrl", "http://" + r.s("host") + "/app/news/appNewsDetail?channel=app&newsID=" + latest.get(0).getIntValue("newsID"),
                    "gotoTitle", latest.get(0).getString("title")));
            return o;
        });

        // ---- messages
        s.on("usermessage/appHasNoReadMsg", r -> {
            Data.User u = r.user();
            JSONObject o = ok();
            o.put("messageCount", u == null ? 0 : unreadMessages(d, u));
            long seen = u == null ? 0 : u.list("seen").isEmpty() ? 0 : u.list("seen").get(0).getLongValue("time");
            int newer = 0;
            for (JSONObject x : d.shared("dynamic")) {
                if (x.getLongValue("time") > seen && (u == null || x.getIntValue("userID") != u.id)) newer++;
            }
            o.put("dynamicCount", newer);
            return o;
        });
        s.on("usermessage/appNoReadUserMessageList", r -> messages(d, AccountPaths.me(r), false, r));
        s.on("usermessage/appReadUserMessageList", r -> messages(d, AccountPaths.me(r), true, r));
        s.on("usermessage/appSetMessageStatus", r -> {
            Data.User u = AccountPaths.me(r);
            JSONObject m = d.find(u.list("message"), "userMessageID", r.i("messageID"));
            if (m == null && !"ALL".equals(r.s("messageCount"))) throw new Fail("消息不存在");
            if (m == null) {
                for (JSONObject x : u.list("message")) x.put("isRead", true);
            } else {
                m.put("isRead", !"UNREAD".equals(r.s("messageStatus")) && !"0".equals(r.s("messageStatus")));
            }
            JSONObject o = ok();
            o.put("messageCount", unreadMessages(d, u));
            return o;
        });
    }

    // ---- helpers

    static List<JSONObject> byType(Data d, String type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : d.shared("dynamic")) {
            if (type.equals(x.getString("type"))) l.add(x);
        }
        return l;
    }

    static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) return t[1];
        }
        return type;
    }

    static JSONObject dynamic(Data d, int id) {
        JSONObject x = d.find(d.shared("dynamic"), "dynamicID", id);
        if (x == null) throw new Fail("动态不存在或已删除");
        return x;
    }

    static JSONObject news(Data d, int id) {
        JSONObject n = d.find(d.shared("news"), "newsID", id);
        if (n == null) throw new Fail("资讯不存在");
        return n;
    }

    static List<JSONObject> comments(Data d, JSONObject x) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : d.shared("dynamicCmt")) {
            if (c.getIntValue("investorDynamicID") == x.getIntValue("dynamicID")) l.add(0, c);
        }
        return l;
    }

    static List<JSONObject> newsComments(Data d, JSONObject n) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : d.shared("newsComment")) {
            if (c.getIntValue("newsID") == n.getIntValue("newsID")) l.add(c);
        }
        return l;
    }

    static List<String> imgs(JSONObject x) {
        List<String> l = new ArrayList<>();
        if (!"-".equals(x.getString("imgUrl"))) {
            for (String s : x.getString("imgUrl").split(",")) {
                if (!s.isEmpty()) l.add(s);
            }
        }
        return l;
    }

    /** Keeps a picture the app sent (base64 data or a link) and gives the link that shows it. */
    static String image(Data d, Req r, int dynamicID, int n, String value) {
        if (value.startsWith("http")) return value;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = AccountPaths.png(200, 200, new java.awt.Color(0x9B51E0), "IMG " + (n + 1));
        }
        if (bytes.length == 0) bytes = AccountPaths.png(200, 200, new java.awt.Color(0x9B51E0), "IMG " + (n + 1));
        d.shared("dynamicImg").add(obj("dynamicID", dynamicID, "n", n, "bytes", bytes));
        return "http://" + r.s("host") + "/app/img/dynamic.png?dynamicID=" + dynamicID + "&n=" + n;
    }

    static JSONObject entity(Data d, JSONObject x, Data.User viewer) {
        Data.User a = d.userById(x.getIntValue("userID"));
        return obj("dynamicID", x.getIntValue("dynamicID"), "userID", a.id, "username", a.name, "userHeader", a.header, "level", a.level(),
                "type", x.getString("type"), "title", x.getString("title"), "content", x.getString("content"), "imgUrl", x.getString("imgUrl"),
                "imgCount", x.getIntValue("imgCount"), "publishDate", x.getString("publishDate"), "commentCount", comments(d, x).size(),
                "topCount", x.getJSONArray("praise").size(), "selfDing", viewer != null && x.getJSONArray("praise").contains(viewer.id),
                "browseNum", String.valueOf(x.getIntValue("browseNum")), "fansNum", fans(d, a.id), "yearRate", rate(a));
    }

    /** The author's rate, weighted over their P2P records as the ledger's home page computes it; "0.0%" (hidden) with none. */
    static String rate(Data.User u) {
        return String.format("%.1f%%", LedgerPaths.weightedRate(u.list("invest")) * 100);
    }

    static JSONArray list(Data d, Req r, List<JSONObject> xs, boolean unused) {
        JSONArray l = new JSONArray();
        for (JSONObject x : xs) l.add(entity(d, x, r.user()));
        return l;
    }

    /** Newest first, the items older than lastTime (a time in ms), one page. */
    static JSONObject page(Data d, Req r, List<JSONObject> all, String key, boolean markSeen) {
        long last = r.has("lastTime") ? (long) r.d("lastTime") : Long.MAX_VALUE;
        JSONArray l = new JSONArray();
        long lastOut = 0;
        for (JSONObject x : all) {
            if (x.getLongValue("time") >= last) continue;
            if (l.size() == PAGE) break;
            l.add(entity(d, x, r.user()));
            lastOut = x.getLongValue("time");
        }
        Data.User u = r.user();
        if (markSeen && u != null && !r.has("lastTime")) {
            u.list("seen").clear();
            u.list("seen").add(obj("time", System.currentTimeMillis()));
        }
        JSONObject o = ok();
        o.put(key, l);
        o.put("lastTime", String.valueOf(lastOut == 0 && !r.has("lastTime") ? System.currentTimeMillis() : lastOut));
        return o;
    }

    interface Row {
        JSONObject row(JSONObject x);
    }

    static JSONObject timePage(Req r, List<JSONObject> all, String key, Row row) {
        long last = r.has("lastTime") && !"true".equals(r.s("isFresh")) && !"YES".equals(r.s("isFresh")) ? (long) r.d("lastTime") : Long.MAX_VALUE;
        JSONArray l = new JSONArray();
        long lastOut = 0;
        for (JSONObject x : all) {
            if (x.getLongValue("time") >= last) continue;
            if (l.size() == PAGE) break;
            l.add(row.row(x));
            lastOut = x.getLongValue("time");
        }
        JSONObject o = ok();
        o.put(key, l);
        o.put("lastTime", String.valueOf(lastOut));
        return o;
    }

    static JSONArray pageOf(JSONArray all, int pageNumber) {
        int p = Math.max(1, pageNumber);
        JSONArray l = new JSONArray();
        for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) l.add(all.get(i));
        return l;
    }

    static List<JSONObject> latest(List<JSONObject> news, int n) {
        List<JSONObject> l = new ArrayList<>(news);
        l.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return l.subList(0, Math.min(n, l.size()));
    }

    static JSONObject newsItem(Data d, JSONObject n) {
        return obj("newsID", n.getIntValue("newsID"), "title", n.getString("title"), "publishTime", n.getString("publishTime"),
                "source", n.getString("source"), "commentCount", newsComments(d, n).size(), "imageCount", 0, "tagName", n.getString("tagName"),
                "tagColor", "#2F80ED", "openType", "NATIVE", "url", "", "imagePaths", "", "imgSize", "S", "isRead", false);
    }

    /** News newest first; a fresh load gives what is newer than firstNewsTime, paging what is older than lastNewsTime. */
    static JSONObject newsList(Data d, Req r) {
        List<JSONObject> all = latest(d.shared("news"), Integer.MAX_VALUE);
        boolean fresh = !"false".equals(r.s("isFreshNews"));
        String first = r.s("firstNewsTime"), last = r.s("lastNewsTime");
        JSONArray l = new JSONArray();
        for (JSONObject n : all) {
            String t = n.getString("publishTime");
            if (fresh && !first.isEmpty() && t.compareTo(first) <= 0) continue;
            if (!fresh && !last.isEmpty() && t.compareTo(last) >= 0) continue;
            if (r.has("type") && !r.s("type").equals(n.getString("tagName")) && !"ALL".equals(r.s("type")) && !"0".equals(r.s("type"))) continue;
            if (l.size() == PAGE) break;
            l.add(newsItem(d, n));
        }
        JSONObject o = ok();
        o.put("newsForLists", l);
        o.put("firstNewsTime", l.isEmpty() ? first : l.getJSONObject(0).getString("publishTime"));
        o.put("lastNewsTime", l.isEmpty() ? last : l.getJSONObject(l.size() - 1).getString("publishTime"));
        o.put("systemTime", Data.now());
        return o;
    }

    static boolean follows(Data d, int user, int other) {
        for (JSONObject a : d.shared("attention")) {
            if (a.getIntValue("userID") == user && a.getIntValue("bgzUserID") == other) return true;
        }
        return false;
    }

    static int fans(Data d, int user) {
        int n = 0;
        for (JSONObject a : d.shared("attention")) {
            if (a.getIntValue("bgzUserID") == user) n++;
        }
        return n;
    }

    static boolean manager(Data d, Data.User u) {
        return u != null && u.id == d.users.get(0).id;
    }

    static boolean prohibited(Data d, Data.User u) {
        return u != null && d.find(d.shared("prohibit"), "userID", u.id) != null;
    }

    static JSONObject managerSet(Data d, Req r, String field, int value) {
        Data.User u = AccountPaths.me(r);
        if (!manager(d, u)) throw new Fail("无权操作");
        JSONObject x = dynamic(d, r.i("investorDynamicID"));
        x.put(field, value);
        return ok("设置成功");
    }

    static JSONArray activeUsers(Data d) {
        JSONArray l = new JSONArray();
        for (Data.User u : d.users) {
            int n = 0;
            for (JSONObject x : d.shared("dynamic")) {
                if (x.getIntValue("userID") == u.id) n++;
            }
            if (n > 0) l.add(obj("userID", u.id, "username", u.name, "userHeader", u.header, "level", u.level(), "dynamicCount", n));
        }
        l.sort((a, b) -> ((JSONObject) b).getIntValue("dynamicCount") - ((JSONObject) a).getIntValue("dynamicCount"));
        return l;
    }

    /** A message to a user about what another did (no message to oneself), linking to the page that shows it. */
    static void notify(Data d, int toUser, Data.User from, String type, String title, String content, String url) {
        Data.User to = d.userById(toUser);
        if (to == null || to == from) return;
        sendMessage(d, to, type, title, content);
        to.list("message").get(0).put("urlMsg", url);
    }

    /** A small web page: the title and the lines, escaped. */
    static String page(String title, List<String> lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String line : lines) b.append("<p>").append(esc(line)).append("</p>");
        return b.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void sendMessage(Data d, Data.User to, String type, String title, String content) {
        to.list("message").add(0, obj("userMessageID", d.next(), "messageType", type, "title", title, "content", content,
                "sendTime", Data.now(), "time", System.currentTimeMillis(), "isRead", false, "urlMsg", ""));
    }

    static int unreadMessages(Data d, Data.User u) {
        int n = 0;
        for (JSONObject m : u.list("message")) {
            if (!m.getBooleanValue("isRead")) n++;
        }
        return n;
    }

    static JSONObject messages(Data d, Data.User u, boolean read, Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : u.list("message")) {
            if (m.getBooleanValue("isRead") == read) l.add(m);
        }
        JSONObject o = timePage(r, l, "messageList", m -> obj("userMessageID", m.getIntValue("userMessageID"), "messageType", m.getString("messageType"),
                "title", m.getString("title"), "content", m.getString("content"), "sendTime", m.getString("sendTime"), "urlMsg", m.getString("urlMsg"),
                "isRead", m.getBooleanValue("isRead")));
        // the read list counts the read messages, the unread list the unread ones
        o.put("messageCount", read ? u.list("message").size() - unreadMessages(d, u) : unreadMessages(d, u));
        return o;
    }
}
