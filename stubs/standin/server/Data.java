/*
 * Server stand-in: the data it keeps in memory (users, sessions, SMS codes, captchas, the catalogue of
 * platforms, banks, funds and stocks, and every record the app adds). Part of the backend's small working
 * replacement (see StandInServer).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

class Data {

    static class User {
        int id;
        String mobile, pwd, name, header = "", email = "", idNo = "", realName = "", payPwd, openID;
        String alipayAccount = "", alipayName = "";
        int coins, credit;
        double balance;
        final TreeSet<String> signDays = new TreeSet<>();
        final Map<String, Integer> tally = new LinkedHashMap<>();
        final Map<String, List<JSONObject>> lists = new HashMap<>();

        List<JSONObject> list(String kind) {
            return lists.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        String level() {
            return credit >= 1000 ? "V3" : credit >= 300 ? "V2" : "V1";
        }
    }

    static class Sms {
        String mobile, code, type;
        long time;
        boolean checked, used;
    }

    final Random random = new Random();
    private int seq = 1000;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Sms> signs = new HashMap<>();
    final List<Long> smsTimes = new ArrayList<>();
    final Map<String, String> captchas = new HashMap<>();
    /** The newest release of the app that the update check reports. */
    String latestVersion = "1.0";
    /** Public lists shared by all users: catalogue, news, dynamics, comments ... */
    final Map<String, List<JSONObject>> shared = new HashMap<>();

    Data() {
        Seed.seed(this);
    }

    int next() {
        return ++seq;
    }

    List<JSONObject> shared(String kind) {
        return shared.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JSONObject find(List<JSONObject> list, String key, int id) {
        for (JSONObject o : list) {
            if (o.getIntValue(key) == id) return o;
        }
        return null;
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile != null && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    User userById(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.pwd = pwd;
        u.name = mobile == null ? "用户" + u.id : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        users.add(u);
        StorePaths.newUser(this, u);
        CommunityPaths.sendMessage(this, u, "SYSTEM", "欢迎注册", "欢迎使用理财记账，记下每一笔投资，回款计划自动计算。");
        StandInServer.log("new user " + u.id + " mobile " + mobile);
        return u;
    }

    /** A new session for the user; the token is the uuid the app sends back as "username". */
    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String today() {
        return day(new Date());
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
