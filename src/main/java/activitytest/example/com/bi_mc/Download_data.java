/*
 * Only nests a callback that receives fetched data together with a glValue string.
 */
package activitytest.example.com.bi_mc;

/**
 * 只用到其中的回调接口：数据取回后交给实现者（HwzlChangeActivity）
 */
public class Download_data {
    public interface download_complete {
        void get_data(String data, String glValue);
    }
}
