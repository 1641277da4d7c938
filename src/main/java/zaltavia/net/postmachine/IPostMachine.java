package zaltavia.net.postmachine;

import java.util.Map;

/**
 * 网络请求具体的实现方式
 */
public interface IPostMachine {
    /**
     * 通过传递参数的方式从服务器获取数据
     *
     * @param urlPath   url路径
     * @param postParam 参数表: post请求的参数
     * @return 根据数据库格式封装的类，由业务层确定请求成功过后的处理
     */
    public Object postParamsAndGetData(String urlPath, Map postParam, int httpMethodType);
}
