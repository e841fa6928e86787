package com.ralleren.Util.tools;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The JSON-to-bean rules that every list screen rests on. */
public class JSONUtilTest {

    @Test
    public void fillsFieldsNamedLikeTheKeys() {
        List<FriendsBean> list = JSONUtil.getInstance().JsonToBeanS(
                "[{\"id\":7,\"name\":\"站点\",\"price\":\"\",\"Url\":\"x\"}]", FriendsBean.class);
        FriendsBean bean = list.get(0);
        assertEquals("7", bean.getId());
        assertEquals("站点", bean.getName());
        assertNull("\"\" leaves the field unset", bean.getPrice());
        assertNull("keys match by exact case", bean.getUrl());
    }

    @Test
    public void emptyOrBrokenArrayGivesNull() {
        assertNull(JSONUtil.getInstance().JsonToBeanS("[]", FriendsBean.class));
        assertNull(JSONUtil.getInstance().JsonToBeanS("", FriendsBean.class));
        assertNull(JSONUtil.getInstance().JsonToBeanS("{oops", FriendsBean.class));
    }
}
