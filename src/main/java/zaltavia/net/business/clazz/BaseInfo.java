/*
 * Plain holder for a result status code and its message.
 */
package zaltavia.net.business.clazz;

/**
 * @Package:BaseInfo
 * @Description: 结果状态及结果信息
 */
public class BaseInfo {
    public int status;
    public String message;
}
