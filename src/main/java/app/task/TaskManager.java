/*
 * Keeps the task feature's process-wide state in static fields that the setters fill from server
 * responses, and lets any screen read it without an instance. The first-launch, WeChat-bind and
 * sign-in flags are read from the in-memory Config once setConfig has been called, and otherwise
 * from the private SharedPreferences file "task_file". Their setters write to both places, so a
 * value survives until the next Config arrives. The class also builds a marquee list of 49 entries
 * drawn from a fixed pool, with random amounts that add up to a given total and random times from
 * the last day. A per-day completion counter is kept in the same preferences file.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.jxzy.task.R;
import com.jxzy.task.api.models.Config;
import com.jxzy.task.api.models.QueryConfigRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 任务相关的全局配置与本地状态：是否首次启动，是否绑定微信，是否签到，是否提现等。
 */

public class TaskManager {
    /**
     * These five fields stay null or zero until their setters run, which is why the getters below
     * check for null and return defaults.
     */
    public static QueryConfigRes.QueryConfig queryConfig;
    public static Config config;
    public static int count;
    public static long serverTime;
    public static List<QueryConfigRes.Gold> goldList;

    /**
     * 连续签到的天数
     */
    public static int signDay;

    /**
     * 轮播展示用的昵称与头像
     */
    public final static List<MarqueeItem> marqueeItems = new ArrayList<>();

    static {
        // Fills the pool that generateMarquee draws from. Each call takes 49 distinct entries, so
        // the pool must hold at least 49; it holds 100.
        marqueeItems.add(new MarqueeItem("如梦醉醒", R.mipmap.tx_1));
        marqueeItems.add(new MarqueeItem("嫣然若夕", R.mipmap.tx_2));
        marqueeItems.add(new MarqueeItem("他融……我命", R.mipmap.tx_3));
        marqueeItems.add(new MarqueeItem("人海茫茫", R.mipmap.tx_4));
        marqueeItems.add(new MarqueeItem("英英快乐", R.mipmap.tx_5));
        marqueeItems.add(new MarqueeItem("沁水百合", R.mipmap.tx_6));
        marqueeItems.add(new MarqueeItem("共度朝夕", R.mipmap.tx_7));
        marqueeItems.add(new MarqueeItem("悠闲自得", R.mipmap.tx_8));
        marqueeItems.add(new MarqueeItem("人生如茶", R.mipmap.tx_9));
        marqueeItems.add(new MarqueeItem("冷酷的云", R.mipmap.tx_10));
        marqueeItems.add(new MarqueeItem("闲庭信步", R.mipmap.tx_11));
        marqueeItems.add(new MarqueeItem("正二8紧", R.mipmap.tx_12));
        marqueeItems.add(new MarqueeItem("面朝阳光", R.mipmap.tx_13));
        marqueeItems.add(new MarqueeItem("风淡云轻", R.mipmap.tx_14));
        marqueeItems.add(new MarqueeItem("深海不蓝-", R.mipmap.tx_15));
        marqueeItems.add(new MarqueeItem("旧梦离裳", R.mipmap.tx_16));
        marqueeItems.add(new MarqueeItem("绒兔星球", R.mipmap.tx_17));
        marqueeItems.add(new MarqueeItem("日上中天", R.mipmap.tx_18));
        marqueeItems.add(new MarqueeItem("尘烟梦雨", R.mipmap.tx_19));
        marqueeItems.add(new MarqueeItem("缘分天空", R.mipmap.tx_20));
        marqueeItems.add(new MarqueeItem("笑看红尘", R.mipmap.tx_21));
        marqueeItems.add(new MarqueeItem("眉眼之间", R.mipmap.tx_22));
        marqueeItems.add(new MarqueeItem("叶落抚尘", R.mipmap.tx_23));
        marqueeItems.add(new MarqueeItem("中老年人", R.mipmap.tx_24));
        marqueeItems.add(new MarqueeItem("陌上花开", R.mipmap.tx_25));
        marqueeItems.add(new MarqueeItem("旧街凉风", R.mipmap.tx_26));
        marqueeItems.add(new MarqueeItem("一米阳光", R.mipmap.tx_27));
        marqueeItems.add(new MarqueeItem("叶随雨落", R.mipmap.tx_28));
        marqueeItems.add(new MarqueeItem("樱桃芝士", R.mipmap.tx_29));
        marqueeItems.add(new MarqueeItem("平镜海岸", R.mipmap.tx_30));
        marqueeItems.add(new MarqueeItem("烟花沼泽", R.mipmap.tx_31));
        marqueeItems.add(new MarqueeItem("永不｜言败", R.mipmap.tx_32));
        marqueeItems.add(new MarqueeItem("人心向善", R.mipmap.tx_33));
        marqueeItems.add(new MarqueeItem("失他失命。", R.mipmap.tx_34));
        marqueeItems.add(new MarqueeItem("泽畔东篱", R.mipmap.tx_35));
        marqueeItems.add(new MarqueeItem("我心寂寞", R.mipmap.tx_36));
        marqueeItems.add(new MarqueeItem("颓废人士", R.mipmap.tx_37));
        marqueeItems.add(new MarqueeItem("南辞北酒", R.mipmap.tx_38));
        marqueeItems.add(new MarqueeItem("真心英雄", R.mipmap.tx_39));
        marqueeItems.add(new MarqueeItem("稚气小奇", R.mipmap.tx_40));
        marqueeItems.add(new MarqueeItem("且共从容", R.mipmap.tx_41));
        marqueeItems.add(new MarqueeItem("与花辞酒", R.mipmap.tx_42));
        marqueeItems.add(new MarqueeItem("醉问相思", R.mipmap.tx_43));
        marqueeItems.add(new MarqueeItem("一叶知秋。", R.mipmap.tx_44));
        marqueeItems.add(new MarqueeItem("步步莲花", R.mipmap.tx_45));
        marqueeItems.add(new MarqueeItem("知足常乐", R.mipmap.tx_46));
        marqueeItems.add(new MarqueeItem("一裘白衣", R.mipmap.tx_47));
        marqueeItems.add(new MarqueeItem("傲雪残阳", R.mipmap.tx_48));
        marqueeItems.add(new MarqueeItem("山秀溪清", R.mipmap.tx_49));
        marqueeItems.add(new MarqueeItem("宁静随缘", R.mipmap.tx_50));
        marqueeItems.add(new MarqueeItem("囚你无期", R.mipmap.tx_51));
        marqueeItems.add(new MarqueeItem("海的颜色@", R.mipmap.tx_52));
        marqueeItems.add(new MarqueeItem("独看夕阳", R.mipmap.tx_53));
        marqueeItems.add(new MarqueeItem("甜味少女", R.mipmap.tx_54));
        marqueeItems.add(new MarqueeItem("情场浪女", R.mipmap.tx_55));
        marqueeItems.add(new MarqueeItem("似水流年", R.mipmap.tx_56));
        marqueeItems.add(new MarqueeItem("快乐的心", R.mipmap.tx_57));
        marqueeItems.add(new MarqueeItem("静水微澜", R.mipmap.tx_58));
        marqueeItems.add(new MarqueeItem("一世清欢", R.mipmap.tx_59));
        marqueeItems.add(new MarqueeItem("搞怪自语", R.mipmap.tx_60));
        marqueeItems.add(new MarqueeItem("南有嘉鱼", R.mipmap.tx_61));
        marqueeItems.add(new MarqueeItem("初雪净洵", R.mipmap.tx_62));
        marqueeItems.add(new MarqueeItem("春时花宴", R.mipmap.tx_63));
        marqueeItems.add(new MarqueeItem("坐看云起", R.mipmap.tx_64));
        marqueeItems.add(new MarqueeItem("寒冰晨帝", R.mipmap.tx_65));
        marqueeItems.add(new MarqueeItem("沉默是金", R.mipmap.tx_66));
        marqueeItems.add(new MarqueeItem("天地人和", R.mipmap.tx_67));
        marqueeItems.add(new MarqueeItem("迷鸟归林", R.mipmap.tx_68));
        marqueeItems.add(new MarqueeItem("一世安稳", R.mipmap.tx_69));
        marqueeItems.add(new MarqueeItem("墨染殇雪", R.mipmap.tx_70));
        marqueeItems.add(new MarqueeItem("上善若水", R.mipmap.tx_71));
        marqueeItems.add(new MarqueeItem("暴走っ苍穹", R.mipmap.tx_72));
        marqueeItems.add(new MarqueeItem("孤牧栀笙", R.mipmap.tx_73));
        marqueeItems.add(new MarqueeItem("还你笑脸", R.mipmap.tx_74));
        marqueeItems.add(new MarqueeItem("轻描淡写", R.mipmap.tx_75));
        marqueeItems.add(new MarqueeItem("你怎舍得", R.mipmap.tx_76));
        marqueeItems.add(new MarqueeItem("丝雨如愁", R.mipmap.tx_77));
        marqueeItems.add(new MarqueeItem("思念成瘾", R.mipmap.tx_78));
        marqueeItems.add(new MarqueeItem("君临天下", R.mipmap.tx_79));
        marqueeItems.add(new MarqueeItem("苍了夏靡", R.mipmap.tx_80));
        marqueeItems.add(new MarqueeItem("山中老人", R.mipmap.tx_81));
        marqueeItems.add(new MarqueeItem("以心交心", R.mipmap.tx_82));
        marqueeItems.add(new MarqueeItem("闲云野鹤", R.mipmap.tx_83));
        marqueeItems.add(new MarqueeItem("向钱看齐", R.mipmap.tx_84));
        marqueeItems.add(new MarqueeItem("永不言败", R.mipmap.tx_85));
        marqueeItems.add(new MarqueeItem("赫本的猫", R.mipmap.tx_86));
        marqueeItems.add(new MarqueeItem("吉祥如意", R.mipmap.tx_87));
        marqueeItems.add(new MarqueeItem("在水一方", R.mipmap.tx_88));
        marqueeItems.add(new MarqueeItem("微微清风", R.mipmap.tx_89));
        marqueeItems.add(new MarqueeItem("风在云颠", R.mipmap.tx_90));
        marqueeItems.add(new MarqueeItem("风烛人家", R.mipmap.tx_91));
        marqueeItems.add(new MarqueeItem("绿水悠悠", R.mipmap.tx_92));
        marqueeItems.add(new MarqueeItem("错过花期", R.mipmap.tx_93));
        marqueeItems.add(new MarqueeItem("坚信自已", R.mipmap.tx_94));
        marqueeItems.add(new MarqueeItem("淡若清风", R.mipmap.tx_95));
        marqueeItems.add(new MarqueeItem("凉笙姑凉", R.mipmap.tx_96));
        marqueeItems.add(new MarqueeItem("人生如戏", R.mipmap.tx_97));
        marqueeItems.add(new MarqueeItem("我心依旧", R.mipmap.tx_98));
        marqueeItems.add(new MarqueeItem("跟风起雾", R.mipmap.tx_99));
        marqueeItems.add(new MarqueeItem("午后茶香", R.mipmap.tx_100));
    }

    /**
     * One marquee row, made of a nickname, an avatar resource, an amount and a time. Instances are
     * shared with the static pool, so every generateMarquee call overwrites amount and time on the
     * objects it picks.
     */
    public static class MarqueeItem implements Comparable<MarqueeItem> {
        public String text;// 姓名
        public int imageRes;// 头像
        public float amount;// 金额
        public long time;
        public String timeText;

        public MarqueeItem(String text, int imageRes) {
            this.text = text;
            this.imageRes = imageRes;
        }

        @Override
        public int compareTo(MarqueeItem another) {
            // A non-null item compares greater than null.
            if (another == null) {
                return 1;
            }
            // The result is negated so that later times sort first. For example, time 2000 against
            // 1000 gives -1, and the 2000 item is placed ahead.
            return -Long.compare(time, another.time);
        }

        /**
         * Use this method rather than the field so that timeText stays in step with time. The text
         * is formatted in the device's default time zone.
         */
        public void setTime(long time) {
            this.time = time;
            this.timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        }
    }

    /**
     * @param max 最大弹出金币数量
     * @return 生成轮播的金币
     */
    public static List<MarqueeItem> generateMarquee(float max) {
        // Holds back 0.49, which the loop returns in 0.01 steps. For example, max 10 starts at
        // 9.51. The 48 iterations each add 0.01 back (0.48 in all), and the last item adds 0.01
        // more. So the 49 amounts add up to the original max, apart from float rounding.
        max = (float) (max - 0.49);
        // This shallow copy lets picked items be removed without shrinking marqueeItems. The item
        // objects themselves are still the shared ones.
        List<MarqueeItem> tempList = new ArrayList<>(marqueeItems);
        List<MarqueeItem> marquee = new ArrayList<>();
        Random random = new Random();
        // 48 random rows here plus one remainder row below gives 49 entries.
        for (int index = 0; index < 48; index++) {
            float random_gold = randomAmount(max);
            max = (float) (max - random_gold + 0.01);
            // Removing the chosen index from the copy means no entry appears twice in one result.
            MarqueeItem marqueeItem = tempList.remove(random.nextInt(tempList.size()));
            marqueeItem.amount = random_gold;
            // The time falls within the last 24 hours of the device clock.
            marqueeItem.setTime(randomRecentTime());
            marquee.add(marqueeItem);
        }
        // The last row gets whatever remains, so the total comes out exact.
        MarqueeItem marqueeItem = tempList.remove(random.nextInt(tempList.size()));
        marqueeItem.amount = (float) (max + 0.01);
        marqueeItem.setTime(randomRecentTime());
        marquee.add(marqueeItem);
        // Uses compareTo, which puts the newest time first.
        Collections.sort(marquee);
        return marquee;
    }

    /**
     * @param max 每个人最大随即量
     * @return 随机金额
     */
    public static float randomAmount(float max) {
        // The value lies in [0, max/2), so each row takes at most half of what remains. For
        // example, remaining 9.51 and nextFloat 0.3 give 1.4265.
        float value = new Random().nextFloat() * max * 0.5f;
        if (value < 0.01) {
            // There is a floor of one cent, so no row shows zero.
            value = 0.01f;
        }
        // Truncates to whole cents: 1.4265 becomes 142, then 1.42 (the float may carry small
        // rounding error).
        return ((int) (value * 100)) * 0.01f;
    }

    public static long randomRecentTime() {
        // Subtracts between 0 and 86,399,999 ms from now, giving a moment within the past day.
        return System.currentTimeMillis() - (new Random().nextInt(1000 * 60 * 60 * 24));
    }

    public static void setServerTime(long time) {
        serverTime = time;
    }

    public static long getServerTime() {
        return serverTime;
    }

    /**
     * getSignGold reads this value to pick the reward for the next day of the streak.
     */
    public static void setSignDay(int day) {
        signDay = day;
    }

    /**
     * @param context 上下文
     * @return 是否是第一次登陆
     */
    public static boolean isFirstLaunch(Context context) {
        // With no Config loaded, the result falls back to the stored flag. It defaults to true, so
        // an install that has never saved the flag counts as a first launch.
        if (config == null)
            return context.getSharedPreferences("task_file", Context.MODE_PRIVATE).getBoolean("is_fist", true);
        return config.isFist();
    }

    /**
     * @param context 上下文
     * @param isFist  是否是第一次登陆
     */
    public static void setFirstLaunch(Context context, boolean isFist) {
        if (config != null)
            config.setFist(isFist);
        // commit writes synchronously on the calling thread; its boolean result is ignored. The
        // flag is also saved when config is null, so a later read without a Config still sees it.
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE).edit().putBoolean("is_fist", isFist).commit();
    }

    // 是否绑定微信逻辑
    public static boolean isBindWechat(Context context) {
        // Without a Config, an install that has never bound WeChat reads false.
        if (config == null)
            return context.getSharedPreferences("task_file", Context.MODE_PRIVATE).getBoolean("is_bind", false);
        return config.isBindWechat();
    }

    public static void bindWechat(Context context) {
        // Config takes an int code here, while the preferences file stores a boolean.
        if (config != null)
            config.setBindWechat(1);
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE).edit().putBoolean("is_bind", true).commit();
    }

    // 签到逻辑
    public static boolean isSignedIn(Context context) {
        // Without a Config, the result defaults to not signed in.
        if (config == null)
            return context.getSharedPreferences("task_file", Context.MODE_PRIVATE).getBoolean("is_sign", false);
        return config.isSignIn();
    }

    /**
     * Writes to both Config and preferences, so isSignedIn agrees whichever source it reads.
     */
    public static void setSignedIn(Context context, boolean signIn) {
        if (config != null)
            config.setSignIn(signIn);
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE).edit().putBoolean("is_sign", signIn).commit();
    }

    public static void setCount(int count) {
        TaskManager.count = count;
    }

    public static int getCount() {
        return count;
    }

    /**
     * Passing null makes the three flag getters fall back to the preferences file.
     */
    public static void setConfig(Config config) {
        TaskManager.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    public static void setQueryConfig(QueryConfigRes.QueryConfig queryConfig) {
        TaskManager.queryConfig = queryConfig;
    }

    /**
     * @return 签到金币数量
     */
    public static int getSignGold() {
        // Returns 0 until setGoldList has run.
        if (goldList == null) {
            return 0;
        }
        for (int index = 0; index < goldList.size(); index++) {
            QueryConfigRes.Gold gold = goldList.get(index);
            // Looks for the first "oneday_sign" entry whose num equals signDay + 1. For example,
            // signDay 2 matches num "3" and returns that entry's gold. A non-numeric num or gold
            // throws NumberFormatException to the caller.
            if (gold.type.equals("oneday_sign")) {
                if (Integer.parseInt(gold.num) == (signDay + 1)) {
                    return Integer.parseInt(gold.gold);
                }
            }
        }
        return 0;
    }

    public static void setGoldList(List<QueryConfigRes.Gold> goldList) {
        TaskManager.goldList = goldList;
    }

    public static double getGoldRate() {
        // Returns 10000 until the query config is loaded. An unparsable goldRate throws
        // NumberFormatException.
        if (queryConfig == null) {
            return 10000;
        }
        return Double.parseDouble(queryConfig.goldRate);
    }

    public static int getLookAdNum() {
        // Returns 10 both when the query config is absent and when lookAdNum does not parse.
        if (queryConfig == null) {
            return 10;
        }
        try {
            return Integer.parseInt(queryConfig.lookAdNum);
        } catch (NumberFormatException error) {
            return 10;
        }
    }

    public static String getTaskUrl(Context context) {
        // Returns an empty string until the query config is loaded.
        if (queryConfig == null) {
            return "";
        }
        return queryConfig.taskUrl;
    }

    /**
     * The source is kept only in preferences, not in Config, so it survives restarts independently
     * of server data.
     */
    public static void saveSource(String source, Context context) {
        context.getSharedPreferences("task_file", Context.MODE_PRIVATE).edit().putString("source", source).commit();
    }

    public static String getSource(Context context) {
        // Returns an empty string when nothing has been saved.
        return context.getSharedPreferences("task_file", Context.MODE_PRIVATE).getString("source", "");
    }

    public static String getWithdrawRuleUrl() {
        // Returns an empty string until the query config is loaded.
        if (queryConfig == null) {
            return "";
        }
        return queryConfig.withdrawRuleUrl;
    }

    /**
     * -1 means the counter has not yet been loaded from preferences in this process.
     */
    public static int finishNum = -1;

    /** The date whose count finishNum holds. */
    public static String finishDate;

    /**
     * Returns how many completions were recorded today before this call, then records one more.
     * The first call of a day returns 0 and stores 1; a stored 3 returns 3 and stores 4. The key
     * is the yyyyMMdd date followed by "finish_num", so each day counts from zero, and earlier
     * days' keys remain in the file.
     */
    public static int takeFinishNum(Context context) {
        // The date comes from the device clock, not serverTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String date = df.format(new Date());
        SharedPreferences preferences = context.getSharedPreferences("task_file", Context.MODE_PRIVATE);
        // The stored value is read once per process and again when the date changes, so a new
        // day starts from its own key.
        if (finishNum == -1 || !date.equals(finishDate)) {
            finishNum = preferences.getInt(date + "finish_num", 0);
            finishDate = date;
        }
        finishNum++;
        // The incremented count is saved before returning, so a process restart continues from it.
        preferences.edit().putInt(date + "finish_num", finishNum).commit();
        return finishNum - 1;
    }

    /**
     * -1 means not yet read. The value is cached once it is positive.
     */
    public static int statusBarHeight = -1;

    public static int getStatusBarHeight() {
        // The check is > 0, so a zero result is looked up again on every call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        // Reads the framework's own dimension resource. getIdentifier returns 0 if the name is
        // absent, and getDimensionPixelSize then throws Resources.NotFoundException.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * @param context 上下文
     * @return 是否已提现
     */
    public static boolean isWithdrawn(Context context) {
        // The flag lives only in Config, with no preferences fallback, so it reads false until a
        // Config is set.
        if (config == null) {
            return false;
        }
        return config.isWithdraw == 1;
    }

    public static void markWithdrawn(Context context) {
        // Changes only the in-memory Config. The mark is lost when a new Config is set or the
        // process restarts.
        if (config != null) {
            config.isWithdraw = 1;
        }
    }
}
