/*
 * Base type for module messages. It holds the module name, a tip shared by everyone, per-user tips
 * and a raw content fallback, and subclasses add their own module's fields. The three constructors
 * fill module, tip and tips. Content is set only through its setter. toString prints all four
 * fields.
 */
package tv.vellator.heiba.im.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 模块消息（msgType 6/7/8）的内容：module 名称（"gift"、"activity"、"date"、"location"、
 * "shareActivity"、"master"、"redPackage"、"shareArticle"、"share_group_profile"…）、提示文字 tip、
 * 按用户区分的提示 tips（每项为 [uid, 文字]），各模块的子类再加自己的字段。
 */
public class ModuleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String module;
    /** 提示文字，例如礼物的附言。 */
    private String tip;
    /** 每项为 [uid, 给该用户看的文字]；没有时为 null。 */
    private ArrayList<ArrayList<String>> tips;
    /** 无法按模块解析时保存的原始内容文本（见 ChatMessageProxy.parseModuleBean）。 */
    private String content;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public ArrayList<ArrayList<String>> getTips() {
        return tips;
    }

    public void setTips(ArrayList<ArrayList<String>> tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ModuleBean() {
        super();
    }

    /**
     * Leaves tips and content null.
     */
    public ModuleBean(String module, String tip) {
        this.module = module;
        this.tip = tip;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up here.
     */
    public ModuleBean(String module, String tip, ArrayList<ArrayList<String>> tips) {
        this.module = module;
        this.tip = tip;
        this.tips = tips;
    }

    /**
     * Tips print through ArrayList's toString, so a single entry appears as [[u1, hi]].
     */
    @Override
    public String toString() {
        return "ModuleBean [module=" + module + ", tip=" + tip + ", tips=" + tips + ", content=" + content + "]";
    }
}
