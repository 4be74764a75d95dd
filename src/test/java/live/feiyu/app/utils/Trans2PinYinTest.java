package live.feiyu.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Trans2PinYinTest {

    @Test
    public void chineseIsTheCommonIdeographRange() {
        assertTrue(Trans2PinYin.isChinese('爱'));
        assertTrue(Trans2PinYin.isChinese('一'));
        assertFalse(Trans2PinYin.isChinese('A'));
        assertFalse(Trans2PinYin.isChinese('1'));
        assertFalse(Trans2PinYin.isChinese('（'));
    }

    @Test
    public void brandNamesTurnIntoTheirPinyinInitials() {
        assertEquals("ams", Trans2PinYin.trans2PinYin("爱马仕"));
        assertEquals("gc", Trans2PinYin.trans2PinYin("古驰"));
        assertEquals("xne", Trans2PinYin.trans2PinYin("香奈儿"));
        assertEquals("lywd", Trans2PinYin.trans2PinYin("路易威登"));
        assertEquals("pld", Trans2PinYin.trans2PinYin("普拉达"));
        assertEquals("LVly", Trans2PinYin.trans2PinYin("LV路易"));
        // the index header is the first letter in upper case
        assertEquals('A', Trans2PinYin.trans2PinYin("爱马仕").toUpperCase().charAt(0));
    }

    @Test
    public void lettersChangeAtTheFirstCharacterOfEachInitial() {
        assertEquals("a", Trans2PinYin.trans2PinYin("啊"));
        assertEquals("a", Trans2PinYin.trans2PinYin("澳"));
        assertEquals("b", Trans2PinYin.trans2PinYin("芭"));
        assertEquals("h", Trans2PinYin.trans2PinYin("哈"));
        assertEquals("j", Trans2PinYin.trans2PinYin("击"));
        assertEquals("o", Trans2PinYin.trans2PinYin("哦"));
        assertEquals("p", Trans2PinYin.trans2PinYin("啪"));
        assertEquals("w", Trans2PinYin.trans2PinYin("挖"));
        assertEquals("z", Trans2PinYin.trans2PinYin("匝"));
        assertEquals("z", Trans2PinYin.trans2PinYin("座"));
    }
}
