// Stands in for fastjson's com.alibaba.fastjson.JSONArray under its short name: a thin subclass
// of the served class that keeps its backing list in m.
package C0;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class b_2 extends JSONArray {

    /** The backing list. */
    public final List<Object> m;

    public b_2(List<Object> list) {
        super(list);
        this.m = list;
    }
}
