/*
 * Defines int codes for user identity ranks, numbered without gaps from 0 for an ordinary user up
 * to 9. The class holds only static constants and no state, so callers compare a received identity
 * value against these fields.
 */
package tv.vellator.heiba.pm;

public class PMDictionary {

    /** 普通用户 */
    public static final int IDENTITY_COMMON     = 0;
    /** vip用户 */
    public static final int IDENTITY_VIP        = 1;
    /** 巡查员 */
    public static final int IDENTITY_INSPECTION = 2;
    /** 见习巡查员 */
    public static final int IDENTITY_NOVITIATE_INSPECTION = 3;
    /** 总督 */
    public static final int IDENTITY_VICEROY        = 4;
    /** 荣誉总督 */
    public static final int IDENTITY_HONOR_VICEROY  = 5;
    /** 资深经理人 */
    public static final int IDENTITY_MANAGER        = 6;
    /** 天使 */
    public static final int IDENTITY_ANGEL          = 7;
    /** baby */
    public static final int IDENTITY_BABY           = 8;
    /** 超星 */
    public static final int IDENTITY_SUPERSTAR      = 9;
    
}
