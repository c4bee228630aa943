// 替身 (stand-in): ksoap2 is not served by the registries; this is our own small replacement of the
// org.ksoap2 members that Unit/JoinWebServices calls. Not the ksoap2 library.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .Net 服务标志; 这里只保存, 报文总是 SOAP 1.1 文档式 */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
