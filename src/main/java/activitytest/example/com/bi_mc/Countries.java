package activitytest.example.com.bi_mc;

/**
 * 机构选择的一行：name 机构名称(hwmc)，code 编号(hwbh)，sid 机构id(hwid)
 */
public class Countries {
    /**
     * There is no constructor, so all fields start null until they are assigned.
     */
    public String name;
    public String code;
    public String sid;
}
