package zaltavia.net.business;

/**
 * @Package:IAsimoListener
 * @Description: 封装服务器交互成功、失败的回调：成功-通知进行后续界面UI操作，失败-用于通知进行错误处理
 */
public interface IAsimoListener {
    /**
     * The negative codes cannot collide with the non-negative ones, which equal server status
     * values.
     */
    public static final int API_FAIL_TYPE_NULL = -1;    //数据异常
    public static final int API_FAIL_TYPE_UNKNOW = -2;    //服务器未知状态异常

    public static final int API_FAIL_TYPE_STATUS_0 = 0;        //status=0时，标记为失败，一般属于业务逻辑问题，需要自己进行错误业务处理
    /**
     * Despite the FAIL prefix, status 1 marks success.
     */
    public static final int API_FAIL_TYPE_STATUS_1 = 1;        //status=1，一般属于所有api交互的成功，回调时不需关注
    public static final int API_FAIL_TYPE_STATUS_10000 = 10000;//status=10000时，标记为失败，一般属于服务器维护重定向，异地登录，不在其它任何回调中给予处理。

    /**
     * 失败回调
     *
     * @param data 服务器数据
     * @param type 错误类型：status类型 or 状态码 等
     */
    public void onDataFailed(Object data, int type, int apiReturnCode);

    /**
     * 从服务器获取数据后进行回调
     *
     * @param data 服务器数据
     */
    public void onDataArrival(Object data, int apiListenerId);
}
