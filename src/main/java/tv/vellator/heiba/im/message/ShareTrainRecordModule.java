/*
 * A ModuleBean carrying a TrainTimeRecordStat as its data, stored and returned as is by its
 * accessors.
 */
package tv.vellator.heiba.im.message;

import tv.vellator.heiba.protocol.clazz.train.TrainTimeRecordStat;

public class ShareTrainRecordModule extends ModuleBean{
	private TrainTimeRecordStat data;

	public TrainTimeRecordStat getData() {
		return data;
	}

	public void setData(TrainTimeRecordStat data) {
		this.data = data;
	}
}
