/*
 * Carries the payload for a share: an int type and a targetId string, plus slots for four optional
 * objects (VellatorTestFeedShare, TrainFeedShare, ArticleInfo and TrainTimeRecordStat). Each slot
 * is null until its setter runs, and nothing here forces exactly one of them to be filled. The
 * class never relates type to which slot is filled, so callers decide which payload goes with
 * which code. Like its BaseBean siblings in this package, it only stores and returns values.
 */
package tv.vellator.heiba.protocol.clazz.activity;

import tv.vellator.heiba.protocol.clazz.BaseBean;
import tv.vellator.heiba.protocol.clazz.square.ArticleInfo;
import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;

public class FeedShareBean extends BaseBean {

    private static final long           serialVersionUID = 1L;
    
    /**
     * Codes 2 and 12 through 15. No method in this class reads them, and setType accepts any int.
     */
    public static final int APP_OBJTYPE_ACTIVITY		 = 2;
    public static final int APP_OBJTYPE_TEACHING_TRAIN 	 = 13;
    public static final int APP_OBJTYPE_ARTICLE			 = 12;
    public static final int APP_OBJTYPE_TEACHING_RATING  = 14;
    public static final int APP_OBJTYPE_TEACHING_TRAIN_RECORD  = 15;

    private VellatorTestFeedShare         vellatorTestFeedShare;

    private TrainFeedShare              trainFeedShare;
    private String                      targetId;
    /**
     * Defaults to 0, which matches none of the codes above until setType is called.
     */
    private int                         type;
    
    private ArticleInfo 				articleInfo;
    
    /**
     * Null until setStat is called. Like the other slots, it is set independently of type.
     */
    private TrainTimeRecordStat stat;
    
    public TrainTimeRecordStat getStat() {
		return stat;
	}

	public void setStat(TrainTimeRecordStat stat) {
		this.stat = stat;
	}

    public void setVellatorTestFeedShare(VellatorTestFeedShare vellatorTestFeedShare) {
        this.vellatorTestFeedShare = vellatorTestFeedShare;
    }

    public VellatorTestFeedShare getVellatorTestFeedShare() {
        return this.vellatorTestFeedShare;
    }

    public TrainFeedShare getTrainFeedShare() {
        return trainFeedShare;
    }

    public void setTrainFeedShare(TrainFeedShare trainFeedShare) {
        this.trainFeedShare = trainFeedShare;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

	public ArticleInfo getArticleInfo() {
		return articleInfo;
	}

	public void setArticleInfo(ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
	}

}
