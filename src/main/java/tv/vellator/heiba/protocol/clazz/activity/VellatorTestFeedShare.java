/*
 * Holds six loosely typed values: three Number fields (tid, uid, level) and three strings
 * (levelName, score, src). Each is null until its setter runs, and getters return exactly what was
 * stored. Because the numeric fields are typed as Number, they accept any numeric wrapper such as
 * Integer, Long or Double, and readers convert with intValue() or longValue().
 */
package tv.vellator.heiba.protocol.clazz.activity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
 * removing a member changes that value, and data serialized before the change then fails to
 * deserialize.
 */
public class VellatorTestFeedShare implements Serializable {

    private Number tid;
    private Number uid;
    private String levelName;
    private Number level;
    private String score;
    private String src;

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return this.src;
    }

    public void setTid(Number tid) {
        this.tid = tid;
    }

    public void setUid(Number uid) {
        this.uid = uid;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevel(Number level) {
        this.level = level;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Number getTid() {
        return tid;
    }

    public Number getUid() {
        return uid;
    }

    public String getLevelName() {
        return levelName;
    }

    public Number getLevel() {
        return level;
    }

    public String getScore() {
        return score;
    }

}
