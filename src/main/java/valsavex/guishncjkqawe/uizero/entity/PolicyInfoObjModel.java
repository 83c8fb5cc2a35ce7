/*
 * The policy payload: a numeric id and seven string fields, each with a getter and a setter. Every
 * string starts as "" and id starts as 0, so a fresh or partly filled instance never returns null
 * until a setter passes null.
 */
package valsavex.guishncjkqawe.uizero.entity;

/**
 * @describe: 策略实体类
 */
public final class PolicyInfoObjModel {
    /**
     * The empty constructor leaves all fields at their initializer values.
     */
    public PolicyInfoObjModel() {
    }

    private int id;
    private String privUid = "";
    private String privContent = "";
    private String channelId = "";
    private String channelName = "";

    private String channelType = "";
    private String pageUrl = "";
    private String createDate = "";


    public final int getId() {
        return id;
    }


    public final void setId(int i) {
        id = i;
    }


    public final String getPrivUid() {
        return privUid;
    }


    public final void setPrivUid(String s) {
        privUid = s;
    }


    public final String getPrivContent() {
        return privContent;
    }


    public final void setPrivContent(String s) {
        privContent = s;
    }


    public final String getChannelId() {
        return channelId;
    }


    public final void setChannelId(String s) {
        channelId = s;
    }


    public final String getChannelName() {
        return channelName;
    }


    public final void setChannelName(String s) {
        channelName = s;
    }


    public final String getChannelType() {
        return channelType;
    }


    public final void setChannelType(String s) {
        channelType = s;
    }


    public final String getPageUrl() {
        return pageUrl;
    }


    public final void setPageUrl(String s) {
        pageUrl = s;
    }


    public final String getCreateDate() {
        return createDate;
    }


    public final void setCreateDate(String s) {
        createDate = s;
    }


    @Override
    public String toString() {
        // Only pageUrl appears in the output; id, privContent and the channel fields are left out,
        // so logging this does not print the policy text.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }


}
