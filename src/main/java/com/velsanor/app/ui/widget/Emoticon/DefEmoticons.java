/*
 * Static tables built once when the class loads: emoticons maps each drawable resource id to its
 * bracketed text tag, and mPages splits those ids into pages of twenty, each ending with the
 * delete icon. getEmoticonIcon turns a tag back into its icon by searching values. getEmoticonName
 * goes the other way through MultiArray.indexOfKey, passing a start index and the same 20 used for
 * paging.
 */
package com.velsanor.app.ui.widget.Emoticon;

import com.velsanor.app.R;
import com.velsanor.app.core.MultiArray;

import java.util.ArrayList;

public class DefEmoticons
{
    /**
     * Key is the drawable id, value the tag; pages are later built by reading keys back with keyAt
     * in index order.
     */
    public final static MultiArray<String> emoticons = new MultiArray<>(20);
    /**
     * Each inner list holds up to 20 emoticon ids plus the trailing delete id, hence capacity 21.
     */
    public final static ArrayList<ArrayList<Integer>> mPages = new ArrayList<>();

    public static void ptintEMJ()
    {
    }

    static
    {
        // Each tag is the exact text getEmoticonIcon matches, so changing one changes which text
        // resolves to that icon.
        emoticons.put(R.mipmap.emj_001, "[哈哈]");
        emoticons.put(R.mipmap.emj_002, "[呵呵]");
        emoticons.put(R.mipmap.emj_003, "[笑哭]");
        emoticons.put(R.mipmap.emj_004, "[可爱]");
        emoticons.put(R.mipmap.emj_005, "[吐舌头]");
        emoticons.put(R.mipmap.emj_006, "[色]");
        emoticons.put(R.mipmap.emj_007, "[酷]");
        emoticons.put(R.mipmap.emj_008, "[斜眼]");
        emoticons.put(R.mipmap.emj_009, "[无语]");
        emoticons.put(R.mipmap.emj_010, "[亲亲]");
        emoticons.put(R.mipmap.emj_011, "[调皮]");
        emoticons.put(R.mipmap.emj_012, "[不开心]");
        emoticons.put(R.mipmap.emj_013, "[怒]");
        emoticons.put(R.mipmap.emj_013_1, "[惊讶]");
        emoticons.put(R.mipmap.emj_014, "[瞌睡]");
        emoticons.put(R.mipmap.emj_015, "[大哭]");
        emoticons.put(R.mipmap.emj_016, "[尴尬]");
        emoticons.put(R.mipmap.emj_017, "[恐怖]");
        emoticons.put(R.mipmap.emj_018, "[萌]");
        emoticons.put(R.mipmap.emj_019, "[睡]");
        emoticons.put(R.mipmap.emj_020, "[胜利]");
        emoticons.put(R.mipmap.emj_021, "[国旗]");
        emoticons.put(R.mipmap.emj_022, "[椰树]");
        emoticons.put(R.mipmap.emj_023, "[玫瑰]");
        emoticons.put(R.mipmap.emj_024, "[南瓜头]");
        emoticons.put(R.mipmap.emj_025, "[圣诞树]");
        emoticons.put(R.mipmap.emj_026, "[圣诞老人]");
        emoticons.put(R.mipmap.emj_027, "[跑路]");
        emoticons.put(R.mipmap.emj_028, "[OK]");
        emoticons.put(R.mipmap.emj_029, "[赞]");
        emoticons.put(R.mipmap.emj_030, "[鼓掌]");
        emoticons.put(R.mipmap.emj_031, "[恶魔]");
        emoticons.put(R.mipmap.emj_032, "[药丸]");
        emoticons.put(R.mipmap.emj_033, "[便便]");
        emoticons.put(R.mipmap.emj_034, "[肌肉]");
        emoticons.put(R.mipmap.emj_035, "[满分]");
        emoticons.put(R.mipmap.emj_035_1, "[钱袋]");
        emoticons.put(R.mipmap.emj_036, "[火]");
        emoticons.put(R.mipmap.emj_037, "[祈祷]");
        emoticons.put(R.mipmap.emj_038, "[火箭]");
        emoticons.put(R.mipmap.emj_039, "[帆船]");
        emoticons.put(R.mipmap.emj_040, "[枫叶]");
        emoticons.put(R.mipmap.emj_041, "[橄榄球]");
        emoticons.put(R.mipmap.emj_042, "[狗]");
        emoticons.put(R.mipmap.emj_043, "[果汁]");
        emoticons.put(R.mipmap.emj_043_1, "[喝彩]");
        emoticons.put(R.mipmap.emj_044, "[鲸鱼]");
        emoticons.put(R.mipmap.emj_045, "[老虎]");
        emoticons.put(R.mipmap.emj_046, "[礼物]");
        emoticons.put(R.mipmap.emj_047, "[栗子]");
        emoticons.put(R.mipmap.emj_048, "[啤酒]");
        emoticons.put(R.mipmap.emj_049, "[薯条]");
        emoticons.put(R.mipmap.emj_050, "[甜筒]");
        emoticons.put(R.mipmap.emj_051, "[吻]");
        emoticons.put(R.mipmap.emj_052, "[乌龟]");
        emoticons.put(R.mipmap.emj_053, "[下雨]");
        emoticons.put(R.mipmap.emj_054, "[仙人掌]");
        emoticons.put(R.mipmap.emj_055, "[雪人]");
        emoticons.put(R.mipmap.emj_056, "[幽灵]");
        emoticons.put(R.mipmap.emj_057, "[直升机]");
        emoticons.put(R.mipmap.emj_058, "[菠萝]");
        emoticons.put(R.mipmap.emj_059, "[橙子]");
        emoticons.put(R.mipmap.emj_060, "[打针]");
        emoticons.put(R.mipmap.emj_061, "[蛋糕]");
        emoticons.put(R.mipmap.emj_062, "[电话]");
        emoticons.put(R.mipmap.emj_063, "[飞镖]");
        emoticons.put(R.mipmap.emj_064, "[飞机]");
        emoticons.put(R.mipmap.emj_065, "[广告灯]");
        emoticons.put(R.mipmap.emj_066, "[哈密瓜]");
        emoticons.put(R.mipmap.emj_067, "[海豚]");
        emoticons.put(R.mipmap.emj_068, "[汉堡]");
        emoticons.put(R.mipmap.emj_069, "[猴子]");
        emoticons.put(R.mipmap.emj_070, "[皇冠]");
        emoticons.put(R.mipmap.emj_071, "[脚印]");
        emoticons.put(R.mipmap.emj_072, "[禁止]");
        emoticons.put(R.mipmap.emj_072_1, "[咖啡]");
        emoticons.put(R.mipmap.emj_073, "[老虎机]");
        emoticons.put(R.mipmap.emj_074, "[老鼠]");
        emoticons.put(R.mipmap.emj_075, "[梨]");
        emoticons.put(R.mipmap.emj_076, "[芒果]");
        emoticons.put(R.mipmap.emj_077, "[面条]");
        emoticons.put(R.mipmap.emj_078, "[蘑菇]");
        emoticons.put(R.mipmap.emj_079, "[奶瓶]");
        emoticons.put(R.mipmap.emj_080, "[闹钟]");
        emoticons.put(R.mipmap.emj_081, "[牛]");
        emoticons.put(R.mipmap.emj_082, "[排骨]");
        emoticons.put(R.mipmap.emj_083, "[苹果]");
        emoticons.put(R.mipmap.emj_084, "[葡萄]");
        emoticons.put(R.mipmap.emj_085, "[气球]");
        emoticons.put(R.mipmap.emj_086, "[糖葫芦]");
        emoticons.put(R.mipmap.emj_087, "[乌贼]");
        emoticons.put(R.mipmap.emj_088, "[西瓜]");
        emoticons.put(R.mipmap.emj_089, "[香蕉]");
        emoticons.put(R.mipmap.emj_090, "[樱桃]");
        emoticons.put(R.mipmap.emj_091, "[鱼]");
        emoticons.put(R.mipmap.emj_092, "[玉米]");
        emoticons.put(R.mipmap.emj_093, "[炸弹]");
        emoticons.put(R.mipmap.emj_094, "[正确]");
        emoticons.put(R.mipmap.emj_095, "[猪]");
        emoticons.put(R.mipmap.emj_096, "[足球]");

        // page starts null so that the first boundary only creates a page instead of closing a
        // previous one.
        ArrayList<Integer> page = null;
        for (int i = 0, len = emoticons.size(); len > i; i++)
        {
            // With the 100 entries put above: i = 0 opens page 0, and i = 20, 40, 60 and 80 each
            // append delete to the current page and open a new one, giving five pages.
            if (i % 20 == 0)
            {
                if (page == null)
                {
                    page = new ArrayList<>(21);
                }
                else
                {
                    page.add(R.mipmap.emj_delete);
                    page = new ArrayList<>(21);
                }
                mPages.add(page);
            }
            // page is not null here because i = 0 always takes the boundary branch first.
            page.add(emoticons.keyAt(i));
        }
        // Closes the last page, which may hold fewer than 20 icons; this needs at least one entry,
        // since page is still null otherwise.
        page.add(R.mipmap.emj_delete);
    }

    /**
     * Finds the tag's index among values and returns the key at that index; an unknown tag passes
     * indexOfValue's not-found result straight to keyAt.
     */
    public static int getEmoticonIcon(String key)
    {
        return emoticons.keyAt(emoticons.indexOfValue(key));
    }

    /**
     * Locates the icon id with indexOfKey, given a start index and the page size 20, then returns
     * the tag stored at the found index.
     */
    public static String getEmoticonName(int index, int startIndex)
    {
        return emoticons.valueAt(emoticons.indexOfKey(index, startIndex, 20));
    }
}
