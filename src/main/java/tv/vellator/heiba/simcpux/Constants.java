/*
 * Holds the payment, login, social and map configuration values as static fields that any code can
 * read. The non-final fields can be changed at run time by setAPP_ID, so code should read them
 * only after that call has run.
 */
package tv.vellator.heiba.simcpux;

import android.content.Context;

public class Constants {
    public static final String    API_KEY  = "YOUR_WECHAT_PAY_API_KEY";
    
    public static final String    MCH_ID   = "YOUR_WECHAT_PAY_MCH_ID";

    public static String          WEICHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static String          APP_ID = "YOUR_WECHAT_APP_ID";

    public static String          AppSecret = "YOUR_WECHAT_APP_SECRET";


    public static String 	      TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";


    /**
     * Chooses a set of identifiers by comparing the installed package name with one fixed
     * development package name; any other package name takes the else branch.
     */
    public static void setAPP_ID(Context context){
    	// 如果是内部版本，修改APPID为内部版本的APPID
    	if(context.getPackageName().equals("tv.vellator.heiba.develop")){
    		 APP_ID = "YOUR_DEV_WECHAT_APP_ID";
    		 
    		 WEICHAT_APP_ID = "YOUR_DEV_WECHAT_APP_ID";

    		 AppSecret = "YOUR_DEV_WECHAT_APP_SECRET";

    		 TENCENT_APP_ID = "YOUR_DEV_TENCENT_APP_ID";
    	}else{
    		 APP_ID = "YOUR_WECHAT_APP_ID";

 		     AppSecret = "YOUR_WECHAT_APP_SECRET";

 		     TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    	}
    }

    // 高德MAP_ID
    public static String GAODE_KEY = "YOUR_GAODE_KEY";
}
