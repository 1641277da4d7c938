/*
 * Turns a user's extended profile (UserMoreInfo, its More section and the first Uinfo entry) into
 * display strings, role statuses, ratings, fee amounts and level icons. Nearly every accessor
 * first goes through getMore or getUserInfos, so a null profile, a missing More or an empty user
 * list gives null, -1 or a fixed default rather than a lookup. getPeopleParams gathers many of
 * these accessors into one label-to-text map for a profile page. Several fields are stored as
 * numeric indexes and are turned into labels through fixed string arrays held inside the
 * accessors. getFee adds a surcharge that depends on the logged-in user's own info from
 * MyInfoUtil, not on the profile being read.
 */
package tv.vellator.heiba.util_apix;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.R;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.Clubs;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.UserMoreInfo;
import tv.vellator.heiba.ui.activity.buactivity.account.MyInfoUtil;

/**
 * Stateless static helpers; every method reads only its arguments and, for fee pricing, the
 * MyInfoUtil singleton.
 */
public class  Util_UserMoreInfo {
    // 各认证角色的审核状态，未认证时为 -1
    public static HashMap<String,Integer> getIdentityedRoles(UserMoreInfo data) {
        // Keys are the role numbers as strings; when the profile has no IdentityVerify the map
        // comes back empty instead of holding four -1 values.
        HashMap<String,Integer> resultMap = new HashMap<String,Integer>();
        IdentityVerify identify = getIdentify(data);
        if( identify != null ) {
            resultMap.put("3", getRole_3_Status(identify));
            resultMap.put("4", getRole_4_Status(identify));
            resultMap.put("5", getRole_5_Status(identify));
            resultMap.put("7", getRole_7_Status(identify));
        }
        return  resultMap;
    }

    // 获取用户参数列表
    public static Map<String,String> getPeopleParams(UserMoreInfo data){
        // Builds the profile table keyed by Chinese labels; a HashMap keeps no insertion order, so
        // callers that show rows in a fixed order must look labels up themselves.
        Map<String,String> map=new HashMap<String,String>();
        map.put("身高", getHeight(data));
        map.put("体重", getWeight(data));
        StringBuilder sb=new StringBuilder();
        List<String> interests = getInterest(data);
        // Joins interests with "、", adding the separator only once the builder already holds text,
        // so no separator leads or trails: ["a","b"] gives "a、b".
        if(interests!=null) for(String str:interests){
            if(!TextUtils.isEmpty(sb.toString())){
                sb.append("、");
            }
            sb.append(str);
        }
        // Both a null list and an empty list leave the builder empty and fall back to the
        // placeholder text.
        if(TextUtils.isEmpty(sb.toString())){
            map.put("兴趣爱好", "无趣的人才没有爱好");
        }else{
            map.put("兴趣爱好", sb.toString());
        }
        
        map.put("情感状态", getMarryStatus(data));

        StringBuilder sb2=new StringBuilder();
        List<String> companies = getCompany(data);
        // Companies are joined the other way: each entry is followed by "、" and the last character
        // is cut off afterwards, so ["x","y"] gives "x、y".
        if(companies!=null) for(String str:companies){
            sb2.append(str);
            sb2.append("、");
        }

        if(TextUtils.isEmpty(sb2.toString())){
            map.put("公司", "有还是木有，这是个问题");
        }else{
            // Safe to cut one character here because the builder is non-empty only after at least
            // one separator has been appended.
            map.put("公司", sb2.toString().substring(0,sb2.toString().length()-1));
        }

        map.put("个人职业", getareer(data));

        map.put("收入", getIncome(data));

        StringBuilder sb3=new StringBuilder();
        List<String> universities = getUniversity(data);
        if(universities!=null) for(String str:universities){
                sb3.append(str);
            sb3.append("、");
        }

        // Schools use the same trailing-separator join, but an empty list maps to an empty string
        // rather than placeholder text.
        if(TextUtils.isEmpty(sb3.toString())){
            map.put("毕业院校", "");
        }else{
            map.put("毕业院校", sb3.toString().substring(0,sb3.toString().length()-1));
        }
        
        map.put("常驻城市", getHomeTown(data));

        // Age comes from the first Uinfo entry through Util_Uinfo and is turned into text with the
        // empty-string concatenation.
        map.put("年龄", getAge(data)+"");
        String  xingzuo=getXingzuo(data);
        // The sign name is shown as is when it is "保密"; any other value gets the "座" suffix, e.g.
        // "天秤" becomes "天秤座".
        if(xingzuo.equals("保密")){
        	 map.put("星座", "保密");	
        }else{
        	map.put("星座", xingzuo+"座");
        }
       
        String levelName=getVellatorLevel(data);
        // A null or empty level name means the user has not taken the skill test yet, so a prompt
        // is shown instead.
        if(TextUtils.isEmpty(levelName)){
        	levelName="赶快来测试吧";
        }
        map.put("球技", levelName);
        map.put("关系来源", "自己");
        map.put("注册日期", getCtime(data));
        map.put("个人说明", getIntro(data));

        map.put("约球免打扰时间", getDateIgnoreTime(data));
        // Uses the role-based fee of the profile's current role, including any surcharge getFee
        // applies for the logged-in user.
        String feeStr = getFee(data);
        map.put("收费标准", feeStr);

        return  map;
    }

    /**
     * Percentage of good ratings among all ratings, truncated toward zero; null counts are taken
     * as 0, and zero total ratings gives 0. Example: good 7, soso 2, bad 1 gives 7/10 = 70.
     */
    public static int getGoodRate(More data){
        int result = 0;
        int good = data.getStarGood() == null ? 0 : data.getStarGood();
        int soso = data.getStarSoso() == null ? 0 : data.getStarSoso();
        int bad = data.getStarBad() == null ? 0 : data.getStarBad();
        int total = good + soso + bad;
        if (total > 0) {
            double ratio = 1.0 * good / total;
            result = (int) (ratio * 100);
        }
        return result;
    }
    /**
     * Unlike the More overload, this one defaults to 100 when any count is null or the total is
     * zero, so an unrated user shows a full score.
     */
    public static int getGoodRate(UserMoreInfo data) {
        int result = 100;
        // getStarGood and its siblings return 0 when More itself is missing, so for a null profile
        // this check passes and the zero total keeps the default of 100.
        if (getStarGood(data) == null || getStarSoso(data) == null || getStarBad(data) == null) {
            return result;
        }
        // The casts assume the Number values are Integer instances.
        int good = (Integer) getStarGood(data);
        int soso = (Integer) getStarSoso(data);
        int bad = (Integer) getStarBad(data);
        int total = good + soso + bad;
        if (total > 0) {
            double ratio = 1.0 * good / total;
            result = (int) (ratio * 100);
        }
        return result;
    }
    public static More getMore(UserMoreInfo data) {
        More more=null;
        if(data!=null){
            more = data.getMore();
        }
        return more;
    }

    /**
     * Only the first entry of the user list is used; a null or empty list gives null, which the
     * Util_Uinfo callers then receive.
     */
    public static Uinfo getUserInfos(UserMoreInfo data) {
        if(data!=null && data.getUserInfos()!=null && data.getUserInfos().size()>0){
            return data.getUserInfos().get(0);
        }
        return null;
    }

    public static IdentityVerify getIdentify(UserMoreInfo data) {
        More more = getMore(data);
        if(more!=null){
            return more.getIdentityVerify();
        }
        return null;
    }

    public static String getIntro(UserMoreInfo data) {
        String intro = null;
        More more=getMore(data);
        if(more!=null){
            intro = more.getIntro();
        }
        return intro;
    }

    public static List<String> getInterest(UserMoreInfo data) {
        List<String> list = null;
        More more = getMore(data);
        if(more!=null){
            list = more.getInterest();
        }
        return list;
    }

    public static List<String> getCompany(UserMoreInfo data) {
        List<String> list = null;
        More more = getMore(data);
        if(more!=null){
            list = more.getCompany();
        }
        return list;
    }

    public static Number getIdentity(UserMoreInfo data) {
        Number result = null;
        More more = getMore(data);
        if (more != null) {
            result = more.getIdentity();
        }
        return result;
    }
    /**
     * The income is stored as a string index into the label array; "0", null and "" all map to the
     * first label, and other values must parse to an index from 1 to 5.
     */
    public static String getIncome(UserMoreInfo data) {
        String result = null;
        More more = getMore(data);
        if(more!=null){
            String[] incomeStr = {"我看看钱包", "5000以下—初入社会", "5000-10000—够吃够喝", "10000-20000—小康生活", "20000-50000—有房有车", "50000以上—壕"};
            if("0".equals(more.getIncome()) || TextUtils.isEmpty(more.getIncome()) ){
                result = incomeStr[0];
            }else {
                int index = Integer.valueOf(more.getIncome());
                result = incomeStr[index];
            }
        }
        return result;
    }
    
    public static List<String> getUniversity(UserMoreInfo data){
        List<String> list=null;
        More more=getMore(data);
        if(more!=null){
            list = more.getSchool();
        }
        return list;
    }
    
    public static List<String> getVipLocation(UserMoreInfo data){
        List<String> list = null;
        More more=getMore(data);
        if(more!=null){
            list = more.getVipLocation();
        }
        return list;
    }
    
    /**
     * The 0 default only applies when More is missing; if More exists but has no count, null is
     * returned, which getGoodRate(UserMoreInfo) relies on.
     */
    public static Number getStarGood(UserMoreInfo data){
        Number result = 0;
        More more=getMore(data);
        if(more!=null){
            result = more.getStarGood();
        }
        return result;
    }

    public static Number getStarSoso(UserMoreInfo data){
        Number result = 0;
        More more=getMore(data);
        if(more!=null){
            result = more.getStarSoso();
        }
        return result;
    }

    public static Number getStarBad(UserMoreInfo data){
        Number result = 0;
        More more=getMore(data);
        if(more!=null){
            result = more.getStarBad();
        }
        return result;
    }

    /**
     * A height of "0" or empty is treated as not filled in; otherwise the raw string is returned,
     * and null is returned when More is missing.
     */
    public static  String getHeight(UserMoreInfo data){
    	String result = null;
        More more=getMore(data);
        if (more != null) {
            if ("0".equals(more.getHeight()) || TextUtils.isEmpty(more.getHeight())) {
                result = "趴着没有身高";
            } else {
                result = more.getHeight();
            }
        }
        return result;
    }
    
    public static  String getWeight(UserMoreInfo data){
    	String result = null;
        More more=getMore(data);
        // Weight is a numeric index into this label array, 0 to 12; a missing More or weight falls
        // back to index 0.
        String[] weightStr = {"不填的都是胖子", "40kg以下", "40-45kg", "46-50kg", "51-55kg", "56-60kg", "61-65kg", "66-70kg", "71-75kg", "76-80kg", "81-90kg", "91-100kg", "101kg以上"};
        if(more!=null && more.getWeight()!=null){
            result=weightStr[more.getWeight().intValue()];
        }else{
            result=weightStr[0];
        }
        return result;
    }
    
    public static String getMarryStatus(UserMoreInfo data){
        String result=null;
        // Marital status is an index into this array (0 to 7); unlike weight, a missing index
        // gives null instead of the first label.
        String[] marryStatus = { "你来问我", "尚在年少", "单身", "围城内的", "甜蜜热恋", "同性相吸", "随心所欲", "别谈感情" };
        More more = getMore(data);
        if (more != null) {
            Number marryIndex = more.getMarryStatus();
            if (marryIndex != null) {
                result = marryStatus[marryIndex.intValue()];
            }
        }
        return result;
    }

    private static String getHomeTown(UserMoreInfo data){
        More more = getMore(data);
        if (more != null) {
            return more.getHometown();
        }
        else{
            return null;
        }
    }

    private static String getareer(UserMoreInfo data) {
        String career = null;
        // Career labels indexed by the first entry of the career list; index 0 is the not-telling
        // label.
        String[] identityStr = {"就不告诉你",
                "台球—就混台球圈",
                "互联网—互联个网", "程序员—程序猿", "设计师—设计狮",
                "产品经理—产品狗", "美术-画画儿",
                "媒介-宣传口", "公关-搞定各种关系", "工-工人力量大",
                "农民-种地的", "商人-做点小买卖\t", "学生-读书人", "养殖-养点东西钱",
                "军人-扛枪卫国", "服务员-我来招呼你", "个体经营-自个单干",
                "企业主-要管好多人的饭", "金融投资-有的就是钱", "银行-存钱来我这",
                "保险-出事之前找我", "广告-广而告之","编辑记者/作者-码字儿的", 
                "娱乐/演艺-卖艺不卖身","医疗/护理/制药-你有病吗？我有药",
                "律师/法务-帮您打官司",
                "教育/培训-诲人不倦","翻译-外国话词典", "公务员/事业单位-给党打工",
                "公安-专抓坏蛋","销售-卖东西的","市场-马客厅","游戏-游戏改变生活", 
                "体育-为运动而生","司机-带您上路", "行厨师-颠勺的",
                "餐饮-弄好吃的", "装修装饰-打扮房子的", "美发美甲美容-给您打扮", "艺术-超凡脱俗的美",
                "房地产-安居才能乐业", "旅游行业-带团到处玩", "司法系统-青天哪", "财务-管发工资",
                "行政-公司管家","人事-人那点事", "自由职业-想干啥就干啥",  "休-享受夕阳",
                "其它"};

        More more = getMore(data);
        if (more != null) {
            // The first career entry is parsed as a decimal integer and used only when it is below
            // the array length, e.g. "3" gives "程序员—程序猿"; a null or empty list falls back to index
            // 0.
            if(more.getCareer()!=null && more.getCareer().size()>0 && identityStr.length>Integer.valueOf(more.getCareer().get(0))){
            	career = identityStr[Integer.valueOf(more.getCareer().get(0))];
            }else{
            	career = identityStr[0];
            }
        }
        return career;
    }

    private static int getAge(UserMoreInfo data) {
        Uinfo uinfo = getUserInfos(data);
        return Util_Uinfo.getAged(uinfo);
    }

    private static String getXingzuo(UserMoreInfo data) {
        Uinfo uinfo = getUserInfos(data);
        return Util_Uinfo.getConstellation(uinfo);
    }

    public static String getVellatorLevel(UserMoreInfo data){
        More more = getMore(data);
        String name = null;
        if (more != null && more.getTestLevel() != null) {
            name = more.getTestLevel().getLevelName();
        }
        return  name;
    }

    private static String getCtime(UserMoreInfo data){
        Uinfo uinfo = getUserInfos(data);
        if (uinfo != null) {
            return uinfo.getCtime();
        }
        else {
            return null;
        }
    }
    // 真实姓名
    public static String getRealName(UserMoreInfo data) {
        String result = null;
        More more = getMore(data);
        if (more != null) {
            result = more.getRealName();
        }
        return result;
    }

    public static String getDateIgnoreTime(UserMoreInfo data) {

        More more = getMore(data);
        if (more != null && more.getSetInfo()!= null) {
            return more.getSetInfo().getDateIgnoreTime();
        }
        return null;
    }

    public static String getDateWantTime(UserMoreInfo data){
        Uinfo uinfo = getUserInfos(data);
        if (uinfo != null) {
            return uinfo.getDateWantTime();
        }
        else {
            return null;
        }
    }

    // 获取收费价格字符串
    public static String getFee(UserMoreInfo data) {
        String result = "0";
        More more = getMore(data);

        if (more != null && more.getIdentityVerify() != null) {
            String  fee = null;
            // Only roles 1 and 3 carry a fee here; for any other current role the fee stays null
            // and becomes "0" below.
            int curRole = Util_Uinfo.getCurRole(getUserInfos(data));
            if (more.getIdentityVerify().getRole_1() != null && curRole == 1) {
                fee = more.getIdentityVerify().getRole_1().getFee();
            }
            if (more.getIdentityVerify().getRole_3() != null && curRole == 3) {
                fee = more.getIdentityVerify().getRole_3().getFee();
            }
            if (TextUtils.isEmpty(fee)) {
                fee = "0";
            }
            // 计算加成后的收费
            if (Util_Uinfo.getVipFuc(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo()) == 0) {
                long addFee = Long.valueOf(fee) + 5;
                result = addFee + "";
            } else {
                result = fee;
            }
        }
        return result;
    }

    /**
     * Same pricing as getFee(UserMoreInfo), but the caller supplies More and the role directly
     * instead of reading the current role from the profile's Uinfo.
     */
    public static String getFee(More curMore, int roleType) {
        String result = "0";
        More more = curMore;

        if (more != null && more.getIdentityVerify() != null) {
            String fee = null;
            int curRole = roleType;
            if (more.getIdentityVerify().getRole_1() != null && curRole == 1) {
                fee = more.getIdentityVerify().getRole_1().getFee();
            }
            if (more.getIdentityVerify().getRole_3() != null && curRole == 3) {
                fee = more.getIdentityVerify().getRole_3().getFee();
            }
            if (TextUtils.isEmpty(fee)) {
                fee = "0";
            }
            // 计算加成后的收费
            if (Util_Uinfo.getVipFuc(MyInfoUtil.getInstance().getLastMyInfoData().getUinfo()) == 0) {
                long addFee = Long.valueOf(fee) + 5;
                result = addFee + "";
            } else {
                result = fee;
            }
        }
        return result;
    }

    /**
     * Parses the clubs JSON array of role 1 or role 3, chosen by the current role; null when no
     * matching role, no clubs string, or no IdentityVerify.
     */
    public static List<Clubs> getClubsForBaby_Angle(UserMoreInfo data) {
        List<Clubs> clubs = null;
        More more = getMore(data);
        if (more != null && more.getIdentityVerify() != null) {
            String clubsString = null;
            int curRole = Util_Uinfo.getCurRole(getUserInfos(data));
            if (curRole == 1 && more.getIdentityVerify().getRole_1() != null) {
                clubsString = more.getIdentityVerify().getRole_1().getClubs();
            }
            if (curRole == 3 && more.getIdentityVerify().getRole_3() != null) {
                clubsString = more.getIdentityVerify().getRole_3().getClubs();
            }
            if (!TextUtils.isEmpty(clubsString)) {
                // fastjson maps each array element onto a Clubs object; the string must be a JSON
                // array, not a single object.
                clubs = JSON.parseArray(clubsString, Clubs.class);
            }
        }
        return clubs;
    }
    /**
     * Reads clubs from role 5 only, regardless of the current role.
     */
    public static List<Clubs> getClubsForSuperStar(UserMoreInfo data) {
        List<Clubs> clubs = null;
        More more = getMore(data);
        if (more != null && more.getIdentityVerify() != null) {
            String clubsString = null;
            if (more.getIdentityVerify().getRole_5() != null) {
                clubsString = more.getIdentityVerify().getRole_5().getClubs();
            }
            if (!TextUtils.isEmpty(clubsString)) {
                clubs = JSON.parseArray(clubsString, Clubs.class);
            }
        }
        return clubs;
    }
    /**
     * Reads the user's regular clubs from More itself rather than from any role block.
     */
    public static List<Clubs> getOftenClubsForUser(UserMoreInfo data) {
        List<Clubs> clubs = null;
        More more = getMore(data);
        if (more != null) {
            String clubsString = more.getClubInfo();
            if (!TextUtils.isEmpty(clubsString)) {
                clubs = JSON.parseArray(clubsString, Clubs.class);
            }
        }
        return clubs;
    }

    /**
     * Needs all three counts present; the division is in double, so when all are 0 it yields NaN,
     * which the int cast turns into 0. Example: 3 good, 1 soso, 0 bad gives 75.
     */
    public static int getGoodComment(UserMoreInfo data) {
        int result = 0;
        More more = getMore(data);
        if(more!=null
                && more.getStarBad()!=null
                && more.getStarSoso()!=null
                && more.getStarGood()!=null
                ){
            int bad = more.getStarBad().intValue();
            int mid = more.getStarSoso().intValue();
            int good = more.getStarGood().intValue();
            result = (int) (( 100.0 * good ) / ((bad + mid + good)));
        }
        return result;
    }

    public static long getUid(UserMoreInfo data) {
        Uinfo uinfo = getUserInfos(data);
        return Util_Uinfo.getUid(uinfo);
    }

    /**
     * Reads the role 7 status directly, the same value getRole_7_Status gives; -1 means no status
     * recorded.
     */
    public static int getRealNameStatus(UserMoreInfo data){
        IdentityVerify identifyInfo = getIdentify(data);
        if(identifyInfo!=null && identifyInfo.getRole_7()!=null && identifyInfo.getRole_7().getStatus()!=null){
            return identifyInfo.getRole_7().getStatus().intValue();
        }else{
            return -1;
        }
    }

    public static String getBgImg(UserMoreInfo data){
        Uinfo uinfo = getUserInfos(data);
        if (uinfo != null && uinfo.getBgImg() != null) {
            return uinfo.getBgImg().getSrc();
        }
        else{
            return null;
        }
    }
    /**
     * Each role status getter returns the role's status as an int, or -1 when the IdentityVerify,
     * the role block or its status is missing; getIdentityedRoles calls all four.
     */
    public static int getRole_3_Status(IdentityVerify identifyInfo){
        if(identifyInfo!=null && identifyInfo.getRole_3() !=null && identifyInfo.getRole_3().getStatus()!=null){
            return identifyInfo.getRole_3().getStatus().intValue();
        }else{
            return -1;
        }
    }
    public static int getRole_4_Status(IdentityVerify identifyInfo){
        if(identifyInfo!=null && identifyInfo.getRole_4() !=null && identifyInfo.getRole_4().getStatus()!=null){
            return identifyInfo.getRole_4().getStatus().intValue();
        }else{
            return -1;
        }
    }
    public static int getRole_5_Status(IdentityVerify identifyInfo){
        if(identifyInfo!=null && identifyInfo.getRole_5() !=null && identifyInfo.getRole_5().getStatus()!=null){
            return identifyInfo.getRole_5().getStatus().intValue();
        }else{
            return -1;
        }
    }
    public static int getRole_7_Status(IdentityVerify identifyInfo){
        if(identifyInfo!=null && identifyInfo.getRole_7() !=null && identifyInfo.getRole_7().getStatus()!=null){
            return identifyInfo.getRole_7().getStatus().intValue();
        }else{
            return -1;
        }
    }

    /**
     * Stored values are 1-based indexes into the types array, e.g. [1, 3] gives "中式八球,斯诺克"; a null
     * or empty list gives "请选择".
     */
    public static String getDaqiupianhao(UserMoreInfo data){
        String result = "请选择";
        More more = getMore(data);
        String[] types = {"中式八球", "美式九球", "斯诺克", "其它"};
        if (more != null && more.getDaqiupianhao() != null) {
            List<Integer> type = more.getDaqiupianhao();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < type.size(); i++) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                // Subtracting one maps the stored value 1..4 onto array positions 0..3.
                sb.append(types[type.get(i)-1]);
            }
            if(TextUtils.isEmpty(sb.toString())) {
                sb.append("请选择");
            }
            result = sb.toString();
      }

        return  result;
    }
    
    /**
     * Returns the stored value's toString text, or "0" when it is missing.
     */
    public static String getQiuling(UserMoreInfo data){
        String result = "0";
        More more = getMore(data);
        if (more != null && more.getQiuling() != null) {
            result = more.getQiuling().toString();
        }
        return  result;
    }
    
    /**
     * True only when a test level object exists, whether or not it holds a level or score.
     */
    public static boolean getTestLevel(UserMoreInfo data){
        boolean result=false;
        More more = getMore(data);
        if (more != null && more.getTestLevel() != null) {
            result=true;
        }
        return  result;
    }
    
    /**
     * Returns a drawable id: the stored level is passed to getLevel(int), and a missing level
     * gives the D icon.
     */
    public static int getLevel(UserMoreInfo data){
        int result= R.drawable.vellator_level_d;
        More more = getMore(data); 
        if (more != null && more.getTestLevel() != null && more.getTestLevel().getLevel() != null) {
            int gead=more.getTestLevel().getLevel().intValue();
            result=getLevel(gead);
        }
        return  result;
    }
    
    /**
     * Returns the raw level number instead of a drawable; 2, the D grade, is the default when
     * nothing is stored.
     */
    public static int getLevel(More more){
        int result= 2;
        if (more != null && more.getTestLevel() != null && more.getTestLevel().getLevel() != null) {
            int gead=more.getTestLevel().getLevel().intValue();
            result=gead;
        }
        return  result;
    }
    
    /**
     * Maps level codes 2, 3, 4, 5 and 7 to the D, C, B, A and S icons; any other code, including
     * 6, stays on the D icon.
     */
    public static int getLevel(int level){
        int result= R.drawable.vellator_level_d;
        switch (level) {
        case 2:
            result = R.drawable.vellator_level_d;
            break;
        
        case 3:
            result = R.drawable.vellator_level_c;
            break;
        case 4:
            result = R.drawable.vellator_level_b;
            break;
        case 5:
            result = R.drawable.vellator_level_a;
            break;
        case 7:
            result = R.drawable.vellator_level_s;
            break;
        default:
            break;
        }
        return  result;
    }
    
    /**
     * Letter counterpart of getLevel(int) with the same code mapping and the same D default.
     */
    public static String getLevelText(int level){
        String result= "D";
        switch (level) {
        case 2:
            result = "D";
            break;
        
        case 3:
            result = "C";
            break;
        case 4:
            result = "B";
            break;
        case 5:
            result = "A";
            break;
        case 7:
            result = "S";
            break;
        default:
            break;
        }
        return  result;
    }
    
    /**
     * "0.0" only when there is no test level; if the test level exists its score string is
     * returned as is, which may be null.
     */
    public static String getScore(UserMoreInfo data){
        String result= "0.0";
        More more = getMore(data);
        if (more != null && more.getTestLevel() != null) {
            result=more.getTestLevel().getScore();
        }
        return  result;
    }
}
