/*
 * Serializable bundle of extra user profile data: identity and its verification, star counts,
 * contact and personal details, list-valued preferences, privacy settings in SetInfo and a test
 * level in TestLevel. Nearly all state is plain fields with paired accessors. The seven-argument
 * constructor fills only identity, verification, the star counts, uid and lastTime. The
 * no-argument constructor leaves every field at its default.
 */
package tv.vellator.heiba.protocol.clazz.usermoreinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户属性(用户关系)
 */
public class More implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * Ball type codes 1 to 4 declared as int constants; no method here reads them, so callers
     * compare values against them directly.
     */
    public final static int BALL_TYPE_CHINESE_EIGHT = 1;

    public final static int BALL_TYPE_AMERICAN_EIGHT = 2;

    public final static int BALL_TYPE_SNOOKER = 3;

    public final static int BALL_TYPE_ORTHER = 4;

    /**
     * clientLogExpire is kept as a String, and nothing here parses it into a time.
     */
    private String clientLogExpire;

	/**
	 * lastTime is a primitive long, so it reads 0 rather than null when never set, unlike the
	 * boxed fields.
	 */
	private long lastTime;
	
	/**
	 * identity is a boxed Integer, so it can be null, and unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer identity;
	
	/**
	 * Nested IdentityVerify, held by reference as set.
	 */
	private IdentityVerify identityVerify;
	
	/**
	 * The three star counts are boxed and nullable, and the full constructor sets all three
	 * together.
	 */
	private Integer starBad;
	
	private Integer starGood;
	
	private Integer starSoso;
	
	/**
	 * uid is a Long, unlike the Number-typed values elsewhere, so setUid needs a Long or null.
	 */
	private Long uid;
	
	private String wechat;
	
	private String qq;
	
	private String realName;
	
	/**
	 * weight and marryStatus are generic Numbers while height is a String, so the two kinds need
	 * different handling when read.
	 */
	private Number weight;
	
	private Number marryStatus;
	
	private String tel;
	
	private String height;
	
	private String hometown;
	
	private String intro;
	
	private String clubInfo;
	
	private String income;
	
	private Number qiuling;
	
	/**
	 * List fields start null, not empty, so callers must check for null before iterating.
	 */
	private List<String> idol;
	
	/**
	 * daqiupianhao holds Integers, while the other list fields hold Strings.
	 */
	private List<Integer> daqiupianhao;
	
	private List<String> vipLocation;
	
	private List<String> career;
	
	private List<String> company;
	
	private List<String> interest;
	
	private List<String> school;
	
	private List<String> favMusic;
	
	private List<String> wish;
	
	private List<String> favTv;
	
	private List<String> favMovie;
	
	private List<String> favBook;
	
	/**
	 * setInfo and testLevel are nested objects returned by reference.
	 */
	private SetInfo setInfo;
	
	private TestLevel testLevel;

	public String getClientLogExpire() {
		return clientLogExpire;
	}

	public void setClientLogExpire(String clientLogExpire) {
		this.clientLogExpire = clientLogExpire;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * The list getters return the stored list itself, so edits through it change this object.
	 */
	public List<String> getCareer() {
		return career;
	}

	public void setCareer(List<String> career) {
		this.career = career;
	}

	public List<String> getCompany() {
		return company;
	}

	public void setCompany(List<String> company) {
		this.company = company;
	}

	public List<String> getFavBook() {
		return favBook;
	}

	public void setFavBook(List<String> favBook) {
		this.favBook = favBook;
	}

	public List<String> getFavMovie() {
		return favMovie;
	}

	public void setFavMovie(List<String> favMovie) {
		this.favMovie = favMovie;
	}

	public List<String> getFavMusic() {
		return favMusic;
	}

	public void setFavMusic(List<String> favMusic) {
		this.favMusic = favMusic;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public List<String> getFavTv() {
		return favTv;
	}

	public void setFavTv(List<String> favTv) {
		this.favTv = favTv;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public Integer getIdentity() {
		return identity;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public IdentityVerify getIdentityVerify() {
		return identityVerify;
	}

	public void setIdentityVerify(IdentityVerify identityVerify) {
		this.identityVerify = identityVerify;
	}

	public List<String> getIdol() {
		return idol;
	}

	public void setIdol(List<String> idol) {
		this.idol = idol;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public List<String> getInterest() {
		return interest;
	}

	public void setInterest(List<String> interest) {
		this.interest = interest;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Number getMarryStatus() {
		return marryStatus;
	}

	public void setMarryStatus(Number marryStatus) {
		this.marryStatus = marryStatus;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public List<String> getSchool() {
		return school;
	}

	public void setSchool(List<String> school) {
		this.school = school;
	}

	public SetInfo getSetInfo() {
		return setInfo;
	}

	public void setSetInfo(SetInfo setInfo) {
		this.setInfo = setInfo;
	}

	public Integer getStarBad() {
		return starBad;
	}

	public void setStarBad(Integer starBad) {
		this.starBad = starBad;
	}

	public Integer getStarGood() {
		return starGood;
	}

	public void setStarGood(Integer starGood) {
		this.starGood = starGood;
	}

	public Integer getStarSoso() {
		return starSoso;
	}

	public void setStarSoso(Integer starSoso) {
		this.starSoso = starSoso;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public List<String> getVipLocation() {
		return vipLocation;
	}

	public void setVipLocation(List<String> vipLocation) {
		this.vipLocation = vipLocation;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public Number getWeight() {
		return weight;
	}

	public void setWeight(Number weight) {
		this.weight = weight;
	}

	public List<String> getWish() {
		return wish;
	}

	public void setWish(List<String> wish) {
		this.wish = wish;
	}

	public List<Integer> getDaqiupianhao() {
		return daqiupianhao;
	}

	public void setDaqiupianhao(List<Integer> daqiupianhao) {
		this.daqiupianhao = daqiupianhao;
	}

	public Number getQiuling() {
		return qiuling;
	}

	public void setQiuling(Number qiuling) {
		this.qiuling = qiuling;
	}

	public String getClubInfo() {
		return clubInfo;
	}

	public void setClubInfo(String clubInfo) {
		this.clubInfo = clubInfo;
	}

	public TestLevel getTestLevel() {
		return testLevel;
	}

	public void setTestLevel(TestLevel testLevel) {
		this.testLevel = testLevel;
	}

	/**
	 * 构造函数
	 */
	public More(Integer identity,IdentityVerify identityVerify,Integer starBad,
			Integer starGood,Integer starSoso,Long uid,long lastTime) {
		// Copies the seven arguments straight into fields with no null checks. All profile
		// strings, lists, setInfo and testLevel remain null afterwards.
		this.identity = identity;
		this.identityVerify = identityVerify;
		this.starBad = starBad;
		this.starGood = starGood;
		this.starSoso = starSoso;
		this.uid = uid;
		// lastTime is a primitive long parameter, so passing a null Long at the call site throws
		// NullPointerException on unboxing.
		this.lastTime = lastTime;
	}
	
	/**
	 * Leaves references null and lastTime 0.
	 */
	public More() {}
}
