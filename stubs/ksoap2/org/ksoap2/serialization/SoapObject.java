// 替身 (stand-in): ksoap2 is not served by the registries; this is our own small replacement of the
// org.ksoap2 members that Unit/JoinWebServices calls. Not the ksoap2 library.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** 一个 SOAP 元素: 命名空间 + 名字 + 有序的属性 (名字, 值). */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    /** 第 index 个属性的值 (应答里是元素的文本, String). */
    public Object getProperty(int index) {
        return values.get(index);
    }

    // 以下供 HttpTransportSE 读写信封
    public int getPropertyCount() { return values.size(); }
    public String getPropertyName(int index) { return names.get(index); }
    public String getNamespace() { return namespace; }
    public String getName() { return name; }
}
