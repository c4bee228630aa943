// 替身 (stand-in): ksoap2 is not served by the registries; this is our own small replacement of the
// org.ksoap2 members that Unit/JoinWebServices calls. Not the ksoap2 library.
package org.ksoap2;

/** SOAP 信封: 版本常量, 请求体 bodyOut, 应答体 bodyIn. */
public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** 请求 (SoapObject) */
    public Object bodyOut;
    /** 应答: Body 的第一个元素 (SoapObject) */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
