/*
 * Immutable pair of a display name and the code value reported when the entry is chosen.
 */
package activitytest.example.com.bi_mc;

/**
 * 下拉选择项：name 显示值，code 选择值
 */
public class Dic {
    private String name;
    private String code;

    public Dic(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
