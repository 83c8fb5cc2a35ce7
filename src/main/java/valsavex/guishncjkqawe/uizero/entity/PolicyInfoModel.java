/*
 * A wrapper for the policy-info response, holding code, msg and obj. msg starts as "" and obj
 * starts as a new PolicyInfoObjModel, so the getters return non-null values unless a setter passes
 * null.
 */
package valsavex.guishncjkqawe.uizero.entity;

/**
 * @describe: 策略
 */
public final class PolicyInfoModel {

    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();


    public final int getCode() {
        return code;
    }


    public final void setCode(int i) {
        code = i;
    }


    public final String getMsg() {
        return msg;
    }


    public final void setMsg(String s) {
        msg = s;
    }


    public final PolicyInfoObjModel getObj() {
        return obj;
    }


    public final void setObj(PolicyInfoObjModel policyInfoObjModel) {
        obj = policyInfoObjModel;
    }

    @Override
    public String toString() {
        // obj is printed through its own toString, which shows only pageUrl.
        return "PolicyInfoModel(code=" + code + ", msg='" + msg + "', obj=" + obj + ")";
    }


}
