/*
 * Holds the full description of one club as it appears in nearby and contact club lists: ids,
 * creator, admins, text fields, location, counts, privacy, status, logo, extra info, rating
 * tallies and role lists. NearbyAbstractClub compares and hashes entries by the text form of
 * clubId, and ContactAbstractClub carries this type as its detail. The id fields are Numbers, so
 * whichever numeric type is supplied is kept as it is.
 */
package tv.vellator.heiba.protocol.clazz.discoverynearbylistclub;

import java.io.Serializable;
import java.util.List;

import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.club.ExtInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

public class Data implements Serializable {

	private static final long serialVersionUID = 2092138183393951985L;

	private Number albumId;

	private List<String> adminUids;

	private Number clubId;

	/**
	 * Two setters write this field: one takes a Number, the other an int, which is autoboxed to
	 * Integer.
	 */
	private Number createUid;

	private Creator creator;

	private String ctime;

	/**
	 * An int that reads 0 when it is never set, while the nearby list entry keeps its own nullable
	 * Integer distance separately.
	 */
	private int distance;

	private String draftInfo;

	private String intro;

	private Location location;

	private int memberNum;

	private int myrelation;

	private String name;

	private int privacy;

	private Probs probs;

	private int status;

	private Logo logo;

	private Number logoPid;
	private ExtInfo extInfo;

	private int starGood; // 好评
	private int starSoso; // 中评
	private int starBad; // 差评
	private double score; // 评分

	/**
	 * Fully qualified because this package also has a class named Special, and the field uses the
	 * club package's version, not the one beside this class.
	 */
	private tv.vellator.heiba.protocol.clazz.club.Special special;

	public tv.vellator.heiba.protocol.clazz.club.Special getSpecial() {
		return special;
	}

	public void setSpecial(tv.vellator.heiba.protocol.clazz.club.Special special) {
		this.special = special;
	}

	public Creator getCreator() {
		return creator;
	}

	public void setCreator(Creator creator) {
		this.creator = creator;
	}

	public ExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(ExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public Number getLogoPid() {
		return logoPid;
	}

	public void setLogoPid(Number logoPid) {
		this.logoPid = logoPid;
	}

	public void setAlbumId(Number albumId) {
		this.albumId = albumId;
	}

	public void setClubId(Number clubId) {
		this.clubId = clubId;
	}

	public void setCreateUid(Number createUid) {
		this.createUid = createUid;
	}

	public int getStarGood() {
		return starGood;
	}

	public void setStarGood(int starGood) {
		this.starGood = starGood;
	}

	public int getStarSoso() {
		return starSoso;
	}

	public void setStarSoso(int starSoso) {
		this.starSoso = starSoso;
	}

	public int getStarBad() {
		return starBad;
	}

	public void setStarBad(int starBad) {
		this.starBad = starBad;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public List<String> getAdminUids() {
		return adminUids;
	}

	public void setAdminUids(List<String> adminUids) {
		this.adminUids = adminUids;
	}

	/**
	 * Java picks this overload for a primitive int argument, which is then boxed to Integer. A
	 * boxed Integer or a Long argument selects the Number overload instead, and either way
	 * getCreateUid returns a Number.
	 */
	public void setCreateUid(int createUid) {
		this.createUid = createUid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getDraftInfo() {
		return draftInfo;
	}

	public void setDraftInfo(String draftInfo) {
		this.draftInfo = draftInfo;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public int getMyrelation() {
		return myrelation;
	}

	public void setMyrelation(int myrelation) {
		this.myrelation = myrelation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public Probs getProbs() {
		return probs;
	}

	public void setProbs(Probs probs) {
		this.probs = probs;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Number getAlbumId() {
		return albumId;
	}

	/**
	 * NearbyAbstractClub relies on String.valueOf of this value, so a null id reads as the text
	 * null there.
	 */
	public Number getClubId() {
		return clubId;
	}

	/**
	 * Returns whatever Number subtype was stored, so callers comparing ids should not assume
	 * Integer or Long.
	 */
	public Number getCreateUid() {
		return createUid;
	}

	@Override
	public String toString() {
		// Covers every field, expanding creator, extInfo, probs and special through their own
		// toString results.
		return "Data [creator=" + creator + ", extInfo=" + extInfo + ", adminUids=" + adminUids + ", albumId="
				+ albumId + ", clubId=" + clubId + ", createUid=" + createUid + ", ctime=" + ctime + ", distance="
				+ distance + ", draftInfo=" + draftInfo + ", intro=" + intro + ", location=" + location
				+ ", memberNum=" + memberNum + ", myrelation=" + myrelation + ", name=" + name + ", privacy=" + privacy
				+ ", probs=" + probs + ", status=" + status + ", logo=" + logo + ", logoPid=" + logoPid
				+ ", starGood=" + starGood + ", starSoso=" + starSoso + ", starBad=" + starBad + ", score=" + score
				+ ", special=" + special + "]";
	}

}
