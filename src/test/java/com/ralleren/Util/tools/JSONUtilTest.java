package com.ralleren.Util.tools;

import com.ralleren.Activity.Index.Friends.bean.FriendsBean;

import org.junit.Test;

import java.util.Date;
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

    /** A bean with boxed fields, as a bean may declare them. */
    public static class Boxed {
        Integer num;
        Long time;
        Double price;
        Boolean open;
        Date day;
    }

    @Test
    public void fillsBoxedFieldsLikePrimitiveOnes() {
        Boxed b = JSONUtil.getInstance().JsonToBean("{\"num\":3,\"time\":\"1500000000\",\"price\":\"2.5\","
                + "\"open\":true,\"day\":\"12 Aug 1995 13:30:00 GMT\"}", Boxed.class);
        assertEquals("3 1500000000 2.5 true", b.num + " " + b.time + " " + b.price + " " + b.open);
        assertEquals(new Date(808234200000L), b.day);
    }

    @Test
    public void emptyOrBrokenArrayGivesNull() {
        assertNull(JSONUtil.getInstance().JsonToBeanS("[]", FriendsBean.class));
        assertNull(JSONUtil.getInstance().JsonToBeanS("", FriendsBean.class));
        assertNull(JSONUtil.getInstance().JsonToBeanS("{oops", FriendsBean.class));
    }
}
