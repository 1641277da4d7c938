/*
 * Counts outstanding server calls in one plain int that increase and decrease adjust, and reset
 * sets back to zero.
 */
package zaltavia.net.apitasks.apicounter;

/**
 * <br> 用于统计一个controller内，所有与server端交互的api的返回值：仅当全部返回后才进行处理
 * 调用increase在controller对应apicallback被调用前
 * 调用decrease在controller对应apicallback被回调时
 */
public class ApiCounter implements IApiCounter {
    private int mNum = 0;

    @Override
    public void increase() {
        mNum++;
    }

    @Override
    public void decrease() {
        mNum--;
    }

    @Override
    public boolean allApiReturn() {
        // Zero or below counts as all returned, so a decrease past zero still reads as done.
        return mNum <= 0;
    }

    @Override
    public void reset() {
        mNum = 0;
    }
}
