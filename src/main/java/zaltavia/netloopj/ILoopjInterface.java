package zaltavia.netloopj;

import java.util.Map;

/**
 * Results arrive through callBack, not through a return value.
 */
public interface ILoopjInterface {

    /**
     * post方式的请求接口
     *
     * @param params post参数表
     * @param urlApi api路径
     */
    public void visitServer(String urlApi, Map<String, String> params, ApiCallBack callBack);
}
