/*
 * Keeps app settings, per-user records and cached lookup lists in one private SharedPreferences
 * file, using static helpers that all open it through getPreference. Most entries are plain flags
 * or strings; users are stored as LoganSquare JSON under their uuid, and linked accounts are kept
 * as comma-joined uuid strings under numbered "UserGroup" keys, with "UserGroupSize" as the count.
 * Platform, bank, stock, fund and cover lists are Java-serialized, Base64-encoded and stored with
 * a version value so callers can compare versions before refreshing. Several "show once" checks
 * write in the same call that reads, so each call changes the next answer. needShowMonthGuideAnim
 * compares against the version recorded by needShowUpdateHint, so its result changes only after
 * that method has stored a new version.
 */
package com.velsanor.app.config.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.entity.AccountCoverBean;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.entity.HomeAdResult;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.entity.SelectFundResult;
import com.velsanor.app.entity.SelectStockResult;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.ViewUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserSettingPreference
{
    /**
     * Name of the single preferences file; every key used in this class shares it, so new keys
     * must not clash with raw user uuids, which are also used as keys for user JSON.
     */
    private static final String FileName   = "App";
    private static final String UserImage  = "Image";
    private static final String LoginName  = "LoginName";
    private static final String SkipIndex  = "SkipIndex";
    private static final String LastVersion = "LastVersion";
    private static final String UserIDTag    = "UserID";
    /**
     * Returns true once per installed version name. The stored LastVersion is compared with the
     * current name; on a mismatch, including a fresh install where the stored value is "", the new
     * name is written and true is returned. A second call with the same installed version then
     * returns false.
     */
    public static boolean needShowUpdateHint(Context context) {
        SharedPreferences shared = getPreference(context);
        boolean  isFrist =false;
        String versionName=AndroidUtils.getAppVersionName(context);
        if (!shared.getString(LastVersion, "").equals(versionName)) {
            shared.edit().putString(LastVersion, versionName).commit();
            isFrist = true;
        }
        return isFrist;
    }

    /**
     * Compares "GuideAnimVersion" with the stored LastVersion rather than the installed version.
     * Example: LastVersion "2.1" and GuideAnimVersion "2.0" gives a write of "2.1" and a result of
     * true, and the next call returns false. On a fresh install both values are "", so this
     * returns false until needShowUpdateHint has stored a version.
     */
    public static boolean needShowMonthGuideAnim(Context context){
        SharedPreferences shared = getPreference(context);
        String thisVersion = shared.getString("GuideAnimVersion", "");
        String curr = shared.getString(LastVersion, "");
        boolean  isFrist =false;
        if (!curr.equals(thisVersion)) {
            shared.edit().putString("GuideAnimVersion", curr).commit();
            isFrist = true;
        }
        return isFrist;
    }

    public static String getLastVersion(Context context) {
        SharedPreferences shared = getPreference(context);
        return shared.getString(LastVersion, "");
    }

    /**
     * Package-private and MODE_PRIVATE, so only this app reads the file, and other classes in this
     * package can share it.
     */
    static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when setSkipIndex has never been called.
     */
    public static int getSkipIndex(Context context) {
        SharedPreferences shared = getPreference(context);
        return shared.getInt(SkipIndex, 0);
    }

    public static void setSkipIndex(Context context, int index) {
        SharedPreferences shared = getPreference(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(SkipIndex, index);
        editor.commit();
    }
    public static String getUUID(Context context){
        // Returns "" when no "UserID" entry exists.
        return getPreference(context).getString(UserIDTag,"");
    }
    /**
     * The user's JSON is always keyed by its own uuid, which getRelevanceUser reads later. When
     * relevance is false, the user also becomes the entry read by getLastLoginUserInfo and auto
     * login is turned on. When relevance is true, the user's uuid is linked into a group with the
     * User returned by EntityFactory. All writes are committed together at the end.
     */
    public static void saveUserInfo(Context context, User userInfo,boolean relevance) {
        SharedPreferences  sharedPreferences = getPreference(context);
        SharedPreferences.Editor localEditor = sharedPreferences.edit();
        try {
            String infoJson = LoganSquare.serialize(userInfo);
            String currUUID = userInfo.uuid;
            localEditor.putString(currUUID,infoJson);
            if(!relevance){
                localEditor.putString("User_Info", infoJson);
                localEditor.putBoolean("AutoLoginUser",true);
            }else {
                // If EntityFactory returns no user, the method returns before commit, so nothing
                // is written, not even the uuid-keyed JSON.
                User lastUser = EntityFactory.getEntity(User.class);
                if(lastUser==null){
                    return;
                }
                int groupCount = sharedPreferences.getInt("UserGroupSize",0);
                // No groups exist yet, so the first group is created. Example: current "B" and
                // last "A" store "UserGroup0" = "B,A" and set the size to 1.
                if(groupCount==0){
                    String groupRelevance = currUUID + "," + lastUser.uuid;
                    localEditor.putString("UserGroup" + 0, groupRelevance);
                    localEditor.putInt("UserGroupSize",1);
                }else {
                    String lastLoginUserUUID = lastUser.uuid;
                    ArrayList<String> relevanceUserIDList = new ArrayList<>(3);
                    // 旧的UserGroup的key
                    String oldGroupKey = null;
                    boolean isAddRelevance = false;
                    // Each stored group that contains either uuid is collected. The key of the
                    // first match is kept to receive the result, and later matching keys are
                    // removed. UserGroupSize is never lowered, so indexes stay fixed and removed
                    // keys are skipped as empty on later scans.
                    for(int i= 0;groupCount>i;i++) {
                        String groupKey = "UserGroup"+i;
                        String groupText = sharedPreferences.getString(groupKey,null);
                        if(TextUtils.isEmpty(groupText))
                            continue;
                        // 已经包含了当前用户则表明先前登录过，本次登录可以直接关联相应的组
                        // 后续看没有没有下一个组属于该ID,有则合并
                        if (groupText.contains(currUUID)) {
                            // A group holding the current uuid is taken by this branch even if it
                            // also holds the last uuid, so isAddRelevance stays false for it.
                            if(oldGroupKey==null){
                                oldGroupKey=groupKey;
                            }else {
                                localEditor.remove(groupKey);
                            }
                            relevanceUserIDList.add(groupText);
                        }else if(groupText.contains(lastLoginUserUUID)) {
                            // The group holds only the last user's uuid, so the current user has
                            // not been linked to it yet.
                            isAddRelevance =  true;
                            if(oldGroupKey==null){
                                oldGroupKey=groupKey;
                            }else {
                                localEditor.remove(groupKey);
                            }
                            relevanceUserIDList.add(groupText);
                        }
                    }
                    // 如果没有从来登录过，直接关联到其他账号
                    if(isAddRelevance&&relevanceUserIDList.size()==1){
                        String newGroupText = relevanceUserIDList.get(0)+","+currUUID;
                        localEditor.putString(oldGroupKey,newGroupText);
                        localEditor.commit();
                        return;
                    }
                    // Several groups, or groups already holding the current uuid, are merged into
                    // one. The groups are walked from last to first and each uuid is kept at its
                    // first appearance. Example: "UserGroup0" = "A,C" (last user) and "UserGroup1"
                    // = "B,D" (current) give "B,D,A,C" under "UserGroup0", and "UserGroup1" is
                    // removed. When only groups holding the current uuid match, the result is just
                    // their union.
                    if(relevanceUserIDList.size()>0){
                        ArrayList<String> uniqueUUIDList = new ArrayList<>();
                        for(int i=relevanceUserIDList.size()-1;i>=0;i--){
                            String[] uuidList = relevanceUserIDList.get(i).split(",");
                            for(int j=0,jlen=uuidList.length;jlen>j;j++){
                                String newID = uuidList[j];
                                boolean isHas= false;
                                for (int m=0,mlen = uniqueUUIDList.size();mlen>m;m++){
                                    if(newID.equals(uniqueUUIDList.get(m))) {
                                        isHas = true;
                                        break;
                                    }
                                }
                                if(!isHas) {
                                    uniqueUUIDList.add(newID);
                                }
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        for (int m=0,mlen = uniqueUUIDList.size(),lastIndex=uniqueUUIDList.size()-1;mlen>m;m++){
                            builder.append(uniqueUUIDList.get(m));
                            if(lastIndex!=m)
                                builder.append(",");
                        }
                        localEditor.putString(oldGroupKey,builder.toString());
                    }else {
                        // Neither uuid is in any group, so a new group is added at the next index.
                        // Example: with size 2, this writes "UserGroup2" = "B,A" and sets the size
                        // to 3.
                        String groupRelevance = currUUID + "," + lastLoginUserUUID;
                        localEditor.putString("UserGroup" + groupCount, groupRelevance);
                        localEditor.putInt("UserGroupSize",groupCount+1);
                    }
                }
            }
            // An IOException from serialization skips this commit and is swallowed, so no partial
            // write reaches the file.
            localEditor.commit();
        } catch (IOException e) {
        }
    }

    /**
     * Builds a list that starts with the given user, followed by every other user that shares a
     * group with it. Each one is parsed from the JSON stored under its uuid, and users are
     * deduplicated by uuid. user.uuid must be non-null because contains and equals are called on
     * it. Example: "UserGroup0" = "B,D,A" and user A give [A, B, D], provided JSON for B and D
     * exists.
     */
    public static ArrayList<User> getRelevanceUser(Context context,User user){
        SharedPreferences shared = getPreference(context);
        // 关联组数量
        int relevanceGroupCount = shared.getInt("UserGroupSize",0);
        // 包含自己初始一个大小
        ArrayList<User> users = new ArrayList<>(6);
        // The caller's own object comes first, so the dedupe check drops its stored copy when that
        // uuid is met in the group.
        users.add(user);
        for(int i=0;relevanceGroupCount>i;i++){
            String groupTag ="UserGroup"+i;
            String groupText = shared.getString(groupTag, "");
            // Empty slots left by removals are skipped, and so are single-entry texts without a
            // comma, since they link nobody.
            if(groupText.length()>0){
                if(groupText.contains(",")){
                    // 找无自己
                    if(groupText.contains(user.uuid)){
                        // 如果有自己就把除自己外的用户信息保存到内部
                        String[] uuids = groupText.split(",");
                        for(int j=0,len=uuids.length;len>j;j++){
                            // A uuid with no stored JSON, or JSON that fails to parse, is skipped
                            // and does not stop the scan.
                            String userText = shared.getString(uuids[j], "");
                            if(!TextUtils.isEmpty(userText)){
                                try {
                                       User otherUser = LoganSquare.parse(userText,User.class);
                                       if(otherUser !=null){
                                           boolean alreadyAdded=false;
                                           for(int k=0,lenK=users.size();lenK>k;k++){
                                               User existU = users.get(k);
                                               if(existU.uuid.equals(otherUser.uuid)) {
                                                   alreadyAdded = true;
                                                   break;
                                               }
                                           }
                                           if(!alreadyAdded)
                                               users.add(otherUser);
                                       }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return users;
    }

    /**
     * Removes a uuid from every group that contains it. ",uuid" is removed when present, otherwise
     * "uuid,". A group left with a single uuid, and so no comma, is deleted. Example: "A,B,C"
     * without A becomes "B,C", and "A,B" without B becomes "A", so that key is removed. The size
     * count and the uuid-keyed user JSON are left as they are.
     */
    public static void updateRelevanceUser(Context context,String uuid){
        // An empty or null uuid changes nothing, which avoids matching every group through
        // contains("").
        if(!TextUtils.isEmpty(uuid)) {
            SharedPreferences shared = getPreference(context);
            SharedPreferences.Editor editor = shared.edit();
            String commaUUID = "," + uuid;
            // 关联组数量
            int relevanceGroupCount = shared.getInt("UserGroupSize", 0);
            for (int i = 0; relevanceGroupCount > i; i++) {
                String groupTag = "UserGroup" + i;
                String groupText = shared.getString(groupTag, "");
                if (groupText.contains(uuid)) {
                    if (groupText.contains(commaUUID))
                        groupText = groupText.replace(commaUUID, "");
                    else
                        groupText = groupText.replace(uuid + ",", "");
                    if (groupText.contains(","))
                        editor.putString(groupTag, groupText);
                    else
                        editor.remove(groupTag);
                }
            }
            editor.commit();
        }
    }

    /**
     * 保存用户名到store
     *
     * @param context
     * @param name
     */
    public static void saveUserName(Context context, String name) {
        // Stored under "name_User"; no reader of this key is shown in this class.
        SharedPreferences shared = getPreference(context);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("name_User", name);
        editor.commit();
    }
    public static void saveGesturePass(Context context, String gesturePass,String uuid) {
        // Gesture passwords are stored per account under uuid + "GesturePass". getGesturePass
        // returns "" when none is set, and clearGesturePass deletes the key.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString(uuid + "GesturePass", gesturePass);
        editor.commit();
    }

    public static String getGesturePass(Context context,String uuid) {
        SharedPreferences shared = getPreference(context);
        return shared.getString(uuid + "GesturePass", "");
    }
    public static void clearGesturePass(Context context,String uuid) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.remove(uuid + "GesturePass");
        editor.commit();
    }

    public static void cancelAutoLogin(Context context) {
        // Only the flag is cleared; the "User_Info" JSON stays, so getLastLoginUserInfo still
        // returns the last user.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putBoolean("AutoLoginUser", false);
        editor.commit();
    }
    public static boolean isAutoLogin(Context context) {
        return getPreference(context).getBoolean("AutoLoginUser", false);
    }
    public static User getLastLoginUserInfo(Context context){
        // Returns null when nothing is stored or when parsing fails.
        String userText = getPreference(context).getString("User_Info", "");
        if(!TextUtils.isEmpty(userText)){
            try {
                return LoganSquare.parse(userText,User.class);
            } catch (IOException e) {
            }
        }
        return null;
    }

    // 是否是第一次运行应用
    public static boolean isFirstRun(Context context) {
        boolean isFrist = false;
        SharedPreferences shared = getPreference(context);
        // The stored flag records that a run has already happened, so its absence (default false)
        // means a first run. It is set right away, so only the first call ever returns true.
        isFrist = !shared.getBoolean("isFirstRun", false);
        if (isFrist) {
            SharedPreferences.Editor editor = getPreference(context).edit();
            editor.putBoolean("isFirstRun", true);
            editor.commit();
        }
        return isFrist;
    }

    /**
     * 保存设备标记
     *
     * @param context
     * @param registration_id
     */
    public static void saveDeviceToken(Context context,
                                       String registration_id) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("DeviceToken", registration_id);
        editor.commit();
    }

    public static String getDeviceToken(Context context) {
        SharedPreferences shared = getPreference(context);
        return shared.getString("DeviceToken", "");
    }

    public static String getCacheCoverURL(Context context){
        SharedPreferences shared = getPreference(context);
        return shared.getString("cacheCover", "");
    }
    public static String getCacheCoverPath(Context context){
        SharedPreferences shared = getPreference(context);
        return shared.getString("cacheCoverPath", "");
    }

    public static String getTallyFragmentTopBg(Context context){
        SharedPreferences shared = getPreference(context);
        return shared.getString("tallyFragmentTopBg", "");
    }

    public static void saveTallyFragmentTopBg(Context context,String path){
        // Uses apply, so the write is done asynchronously, unlike saveCacheCover below.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("tallyFragmentTopBg", path);
        editor.apply();
    }
    public static void saveCacheCover(Context context,String cacheURL,String localPath){
        // The URL and local path are committed in one edit, so getCacheCoverURL and
        // getCacheCoverPath return a matching pair.
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putString("cacheCover", cacheURL);
        editor.putString("cacheCoverPath", localPath);
        editor.commit();
    }

    /**
     * Reads the JSON list under "modules" + module, for example "modules3". It returns null when
     * nothing is stored or when parsing fails, so callers must handle null.
     */
    public static List<TallyCategory> getTallyCategory(Context context,int module){
        SharedPreferences shared = getPreference(context);
        List<TallyCategory> list = null;
        String str = shared.getString("modules"+module,"");
        if(!TextUtils.isEmpty(str)){
            try {
               list = LoganSquare.parseList(str,TallyCategory.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Only modules recorded in the "categorys" set by saveTallyCategory are found and removed. If
     * the set is absent, nothing is removed. The set itself is removed in the same edit.
     */
    public static void clearTallyCategory(Context context){
        SharedPreferences shared = getPreference(context);
        SharedPreferences.Editor edit = shared.edit();
        Set<String> categorys = shared.getStringSet("categorys", null);
        if(categorys!=null) {
            Iterator<String> iterator = categorys.iterator();
            while (iterator.hasNext()) {
                edit.remove("modules" + iterator.next());
            }
            edit.remove("categorys").apply();
        }
    }

    /**
     * The module id is added to the "categorys" set as a string so clearTallyCategory can find its
     * key later. Example: module 3 adds "3" and writes "modules3". Serialization runs before
     * apply, so on failure nothing is written.
     */
    public static void saveTallyCategory(Context context,int module,List<TallyCategory> categories){
        try {
            SharedPreferences shared = getPreference(context);
            SharedPreferences.Editor edit = shared.edit();
            Set<String> categorys = shared.getStringSet("categorys", null);
            if(categorys==null)
                categorys = new HashSet<>();
            categorys.add(""+module);
            edit.putStringSet("categorys", categorys);
            edit.putString("modules"+module, LoganSquare.serialize(categories,TallyCategory.class)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static int getAppVersionCode(Context context){
        SharedPreferences shared = getPreference(context);
        // Returns 0 when no version code has been stored.
        return shared.getInt("AppVersionCode", 0);
    }
    public static void setAppVersionCode(Context context){
        // Stores the installed version code, which getAppVersionCode returns on later calls.
        int versionCode = AndroidUtils.getVersionCode(context);
        SharedPreferences sharedPreferences = getPreference(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("AppVersionCode",versionCode);
        edit.commit();
    }
    public static int getPlatCacheVersion(Context context){
        SharedPreferences shared = getPreference(context);
        // Defaults to 1, while the bank and stock cache versions default to 0.
        return shared.getInt("platCacheVersion2", 1);
    }
    /**
     * Stores the allPlatForm list, Java-serialized and Base64-encoded, together with the version
     * in one commit, so data and version change together. A null result or an empty list leaves
     * the previous cache and version unchanged. Any exception, for example from a non-serializable
     * element, is printed and nothing is stored.
     */
    public static void setPlatCacheVersion(Context context,int version,NewSelectPlatfromResult platforms){
        ObjectOutputStream oos = null;
        try {
            if(platforms!=null) {
                if(platforms.allPlatForm!=null&&platforms.allPlatForm.size()>0) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(platforms.allPlatForm);
                    byte[] data = baos.toByteArray();
                    SharedPreferences.Editor editor = getPreference(context).edit();
                    editor.putString("PlatCache", Base64.encodeToString(data, Base64.DEFAULT));
                    editor.putInt("platCacheVersion2", version);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oos!=null){
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Decodes the Base64 string, then reads one Java-serialized object, which setBankCacheVersion
     * writes as the mapParam map. It returns null when nothing is cached or when decoding fails;
     * the failure message is printed. Callers must cast the result.
     */
    public static Object getBankCache(Context context){
        SharedPreferences shared = getPreference(context);
        Object obj = null;
        String bankCache = shared.getString("BankCache", "");
        if(!TextUtils.isEmpty(bankCache)) {
            byte[] data = Base64.decode(bankCache, Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }finally {
                if(bais!=null){
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
                if(ois!=null){
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return obj;
    }
    public static int getBankCacheVersion(Context context){
        SharedPreferences shared = getPreference(context);
        return shared.getInt("BankCacheVersion", 0);
    }

    /**
     * Caches mapParam with its version in one commit. A null result or an empty map keeps the old
     * cache and version.
     */
    public static void setBankCacheVersion(Context context,SelectBankResult cacheResult){
        ObjectOutputStream oos = null;
        try {
            if(cacheResult!=null) {
                if(cacheResult.mapParam!=null&&cacheResult.mapParam.size()>0) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(cacheResult.mapParam);
                    byte[] data = baos.toByteArray();
                    SharedPreferences.Editor editor = getPreference(context).edit();
                    editor.putString("BankCache", Base64.encodeToString(data, Base64.DEFAULT));
                    editor.putInt("BankCacheVersion", cacheResult.version);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oos!=null){
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same decoding as getBankCache, for the appStocks list written by setStockCacheVersion;
     * returns null when nothing is cached or decoding fails.
     */
    public static Object getStockCache(Context context){
        SharedPreferences shared = getPreference(context);
        Object obj = null;
        String stockCache = shared.getString("StockCache", "");
        if(!TextUtils.isEmpty(stockCache)) {
            byte[] data = Base64.decode(stockCache, Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }finally {
                if(bais!=null){
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
                if(ois!=null){
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return obj;
    }
    public static int getStockCacheVersion(Context context){
        SharedPreferences shared = getPreference(context);
        // Returns 0 when no stock cache has been stored.
        return shared.getInt("StockCacheVersion", 0);
    }

    /**
     * Caches appStocks with its version in one commit; a null or empty list leaves the previous
     * entries unchanged.
     */
    public static void setStockCacheVersion(Context context,SelectStockResult cacheResult){
        ObjectOutputStream oos = null;
        try {
            if(cacheResult!=null) {
                if(cacheResult.appStocks!=null&&cacheResult.appStocks.size()>0) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(cacheResult.appStocks);
                    byte[] data = baos.toByteArray();
                    SharedPreferences.Editor editor = getPreference(context).edit();
                    editor.putString("StockCache", Base64.encodeToString(data, Base64.DEFAULT));
                    editor.putInt("StockCacheVersion", cacheResult.version);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oos!=null){
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Same decoding as getBankCache, for the appFundInfoList written by setFundCacheVersion.
     */
    public static Object getFundCache(Context context){
        SharedPreferences shared = getPreference(context);
        Object obj = null;
        String fundCache = shared.getString("FundCache", "");
        if(!TextUtils.isEmpty(fundCache)) {
            byte[] data = Base64.decode(fundCache, Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }finally {
                if(bais!=null){
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
                if(ois!=null){
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return obj;
    }
    public static String getFundCacheVersion(Context context){
        SharedPreferences shared = getPreference(context);
        // Unlike the other caches, the fund version is a String and defaults to "".
        return shared.getString("FundCacheVersion", "");
    }

    /**
     * Caches appFundInfoList and its String version together; a null or empty list keeps the old
     * cache.
     */
    public static void setFundCacheVersion(Context context,SelectFundResult cacheResult){
        ObjectOutputStream oos = null;
        try {
            if(cacheResult!=null) {
                if(cacheResult.appFundInfoList!=null&&cacheResult.appFundInfoList.size()>0) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(cacheResult.appFundInfoList);
                    byte[] data = baos.toByteArray();
                    SharedPreferences.Editor editor = getPreference(context).edit();
                    editor.putString("FundCache", Base64.encodeToString(data, Base64.DEFAULT));
                    editor.putString("FundCacheVersion", cacheResult.version);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oos!=null){
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static Object getPlatCache(Context context){
        // Reads what setPlatCacheVersion wrote. Unlike the other cache readers, a failure here
        // prints nothing and just returns null.
        SharedPreferences shared = getPreference(context);
        Object obj = null;
        String platCache = shared.getString("PlatCache", "");
        if(!TextUtils.isEmpty(platCache)) {
            byte[] data = Base64.decode(platCache, Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception e) {
            }finally {
                if(bais!=null){
                    try {
                        bais.close();
                    } catch (IOException e) {
                    }
                }
                if(ois!=null){
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return obj;
    }

    /**
     * 设置记账模板自动弹出状态
     * @param context
     * @param isAuto
     */
    public static void setAutoPopupTallyTemplate(Context context,boolean isAuto){
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putBoolean("AutoPopupTallyTemplate",isAuto);
        editor.commit();
    }

    /**
     * 记账模板是否自动弹出
     * @param context
     * @return
     */
    public static boolean isAutoPopupTallyTemplate(Context context){
        // Defaults to true. The first call writes true so that later calls read a stored value;
        // after that, the stored value set through setAutoPopupTallyTemplate is returned.
        SharedPreferences preference = getPreference(context);
        boolean isAutoPopup =true;
        if(preference.contains("AutoPopupTallyTemplate")){
            isAutoPopup=preference.getBoolean("AutoPopupTallyTemplate",false);
        }else {
            setAutoPopupTallyTemplate(context,true);
        }
        return isAutoPopup;
    }
    // 保存广告信息，防止重复显示
    public static boolean getADInfo(int loaction,Context context,HomeAdResult.Bean ad){
        // Decides whether the ad for a slot should show, and records the ad under "ADInfo" + slot.
        // No stored ad, or a stored ad with a different version, means store and show. The same
        // version and not EVERY_DAY means hide. The same version with EVERY_DAY means hide if the
        // stored showDate is today, and otherwise store and show. Any exception, including a null
        // stored version, gives false.
        boolean isShow =true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences preference = getPreference(context);
        String key = "ADInfo"+loaction;
        String json = preference.getString(key,"");
        // Any other repeatType value, including null, means the ad shows once per version.
        boolean everyDay = "EVERY_DAY".equals(ad.repeatType);
        // Today's date in the device's local time zone is written into the caller's bean and saved
        // with it, so the day changes at local midnight.
        if(everyDay){
            ad.showDate=format.format(new Date());
        }
        try {
            if(json.length()==0){
               preference.edit().putString(key,LoganSquare.serialize(ad)).commit();
            }else {
                HomeAdResult.Bean lastBean = LoganSquare.parse(json, HomeAdResult.Bean.class);
                if(lastBean!=null) {
                    // 不同版本说明更新了广告，立即展示
                    if (lastBean.version.equals(ad.version)) {
                         // 版本相同并且每天显示则需要对比日期
                        if (everyDay) {
                            // Both dates come from the same "yyyy-MM-dd" format, so equal strings
                            // mean the same local day.
                            if (ad.showDate.equals(lastBean.showDate)) {
                                // 今天已显示过
                                isShow = false;
                            } else {
                                // 不是今天则更新缓存并显示
                                preference.edit().putString(key,LoganSquare.serialize(ad)).commit();
                            }
                        } else {
                            // 不是每天显示则不显示
                            isShow = false;
                        }
                    } else {
                        preference.edit().putString(key,LoganSquare.serialize(ad)).commit();
                    }
                }else {
                    preference.edit().putString(key,LoganSquare.serialize(ad)).commit();
                }
            }
        } catch (Exception e) {
            isShow=false;
        }
        return isShow;
    }

    /**
     * 是否含有虚拟按键
     * @param context
     * @return
     */
    public static boolean existSoftKeyBoard(Context context){
        // Looked up once and then cached. On the first call, context must be an Activity, because
        // it is cast to get the WindowManager; later calls only read the stored value.
        SharedPreferences preference = getPreference(context);
        boolean hasSoftKeys;
        if(preference.contains("existSoftKey")){
            hasSoftKeys = preference.getBoolean("existSoftKey",false);
        }else {
            hasSoftKeys = ViewUtils.hasSoftKeys(((Activity) context).getWindowManager());
            preference.edit().putBoolean("existSoftKey",hasSoftKeys).apply();
        }
        return hasSoftKeys;
    }

    /**
     * 设置基金收益率
     * @param context
     * @param rate
     */
    public static void setFundRate(Context context,String rate){
        // The rate is stored as given, as a String; getFundRate returns "" when none is set.
        getPreference(context).edit().putString("fundRate",rate).apply();
    }

    /**
     * 获取基金收益率
     * @param context
     * @return
     */
    public static String getFundRate(Context context){
        return getPreference(context).getString("fundRate","");
    }

    /**
     * 保存背景封面
     * @param context
     * @param covers
     */
    public static void saveAccountCover(Context context, ArrayList<AccountCoverBean> covers){
        // covers must not be null, since size() is called outside any null check. An empty list
        // leaves the previously saved covers in place. Saving uses apply, so it is asynchronous.
        ObjectOutputStream oos = null;
        try {
            if(covers.size()>0) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(covers);
                byte[] data = baos.toByteArray();
                SharedPreferences.Editor editor = getPreference(context).edit();
                editor.putString("accountCover", Base64.encodeToString(data, Base64.DEFAULT));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(oos!=null){
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 返回背景封面
     * @param context
     * @return
     */
    public static ArrayList<AccountCoverBean> getAccountCovers(Context context){
        // Returns an empty list when nothing is saved, but null when decoding or the cast fails,
        // so callers must handle both.
        String coverCache = getPreference(context).getString("accountCover", "");
        ArrayList<AccountCoverBean> obj;
        if(TextUtils.isEmpty(coverCache)){
            obj=new ArrayList<>();
        }else {
            byte[] data = Base64.decode(coverCache, Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                obj = (ArrayList<AccountCoverBean>) ois.readObject();
            } catch (Exception ignored) {
                obj=null;
            }finally {
                if(bais!=null){
                    try {
                        bais.close();
                    } catch (IOException ignored) {
                    }
                }
                if(ois!=null){
                    try {
                        ois.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return obj;
    }

    public static boolean showAddTallyGuide(Context context){
        // Guide flags default to true, so each guide shows until its hide method writes false. The
        // same pattern repeats for the account, P2P, star and licai flags below.
        return getPreference(context).getBoolean("showAddTallyGuide",true);
    }

    public static boolean showAddAccountGuide(Context context){
        return getPreference(context).getBoolean("showAddAccountGuide",true);
    }

    public static void hideAddTallyGuide(Context context){
            getPreference(context).edit().putBoolean("showAddTallyGuide",false).apply();
    }

    public static void hideAddAccountGuide(Context context){
            getPreference(context).edit().putBoolean("showAddAccountGuide",false).apply();
    }

    public static boolean showP2PGuide(Context context){
        return getPreference(context).getBoolean("P2PGuide",true);
    }

    public static void hideP2PGuide(Context context){
        getPreference(context).edit().putBoolean("P2PGuide",false).apply();
    }
    public static boolean showP2PCurrGuide(Context context){
        return getPreference(context).getBoolean("P2PCurrGuide",true);
    }

    public static void hideP2PCurrGuide(Context context){
        getPreference(context).edit().putBoolean("P2PCurrGuide",false).apply();
    }

    public static boolean showStarGuide(Context context){
        return getPreference(context).getBoolean("showStarGuide",true);
    }

    public static void hideStarGuide(Context context){
        getPreference(context).edit().putBoolean("showStarGuide",false).apply();
    }

    public static boolean getP2PPassMode(Context context,int type){
        SharedPreferences preference = getPreference(context);
        // Each type has its own key, for example type 2 uses "P2PPassMode2"; the value defaults to
        // false.
        return preference.getBoolean("P2PPassMode"+type,false);
    }

    public static void setP2PPassMode(Context context,int type,boolean passMode){
        SharedPreferences preference = getPreference(context);
        preference.edit().putBoolean("P2PPassMode"+type,passMode).apply();
    }

    public static boolean getP2PCurrPassMode(Context context,int type){
        SharedPreferences preference = getPreference(context);
        // Stored per type under "P2PCurrPassMode" + type, separate from P2PPassMode, and defaults
        // to false.
        return preference.getBoolean("P2PCurrPassMode"+type,false);
    }

    public static void setP2PCurrPassMode(Context context,int type,boolean passMode){
        SharedPreferences preference = getPreference(context);
        preference.edit().putBoolean("P2PCurrPassMode"+type,passMode).apply();
    }

    public static boolean showCalendar(Context context,int type){
        SharedPreferences preference = getPreference(context);
        // Stored per type under "showCalendar" + type, and hidden by default.
        return preference.getBoolean("showCalendar"+type,false);
    }

    public static void setShowCalendar(Context context,int type,boolean show){
        SharedPreferences preference = getPreference(context);
        preference.edit().putBoolean("showCalendar"+type,show).apply();
    }
    public static void setAccountCache(Context context, List<HomeAccBookResult.AppAccBookListBean> beans){
        // If serialization fails, the exception is swallowed and the previous "AccountCache" value
        // stays.
        try {
            String json = LoganSquare.serialize(beans);
            getPreference(context).edit().putString("AccountCache",json).commit();
        } catch (Exception e) {
        }
    }
    public static List<HomeAccBookResult.AppAccBookListBean> getAccountCache(Context context){
        String accountCache;
        // Stays null when nothing is cached or parsing fails, so null does not distinguish those
        // two cases.
        List<HomeAccBookResult.AppAccBookListBean> beans=null;
        try {
            accountCache = getPreference(context).getString("AccountCache","");
            if(accountCache.length()!=0)
                beans = LoganSquare.parseList(accountCache, HomeAccBookResult.AppAccBookListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }
    // 是否显示前台广告
    public static void saveHomeAD(boolean isShow){
        // Uses the application instance instead of a passed Context, so myApplication.Instance
        // must be set before any of these four methods is called.
        getPreference(myApplication.Instance).edit().putBoolean("showHomeAD",isShow).commit();
    }
    // 登录广告
    public static void saveLoginImg(String json){
        getPreference(myApplication.Instance).edit().putString("LoginImg",json).commit();
    }
    public static String getLoginImg(){
        // Returns the stored JSON string as is, or "" when none was saved.
        return getPreference(myApplication.Instance).getString("LoginImg","");
    }
    public static boolean isShowHomeAD(){
        // Defaults to false, so the home ad stays hidden until saveHomeAD(true) is called.
        return getPreference(myApplication.Instance).getBoolean("showHomeAD",false);
    }

    public static boolean isShowGuideLicai(Context context){
        return getPreference(context).getBoolean("showGuideLicai",true);
    }
    public static void hideGuideLicai(Context context){
        // Unlike most guide flags, the licai flags are committed synchronously.
        getPreference(context).edit().putBoolean("showGuideLicai",false).commit();
    }
    
    public static boolean isShowDiscoverLicai(Context context){
        return getPreference(context).getBoolean("showDiscoverLicai",true);
    }
    public static void hideDiscoverLicai(Context context){
        getPreference(context).edit().putBoolean("showDiscoverLicai",false).commit();
    }

}
