/*
 * Tests UrlUtils.getParamsFromUrl. Names keep their query order, values are percent-decoded as
 * UTF-8 with '+' left literal, and a missing name gives null. An empty or bare flag gives "", a
 * repeated name keeps its first value, and a malformed escape stays raw. No query, or a null link,
 * yields an empty Parameters.
 */
package live.feiyu.app.schemeutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import live.feiyu.app.schemeutils.model.Parameters;

public class UrlUtilsTest {

    @Test
    public void nativeLinkGivesItsParametersInOrder() {
        Parameters p = UrlUtils.getParamsFromUrl("feiyu://app.example/native?name=hostDetail&id=42&isNeedLogin=1");
        assertEquals("hostDetail", p.getParameter("name"));
        assertEquals("42", p.getParameter("id"));
        assertEquals("1", p.getParameter("isNeedLogin"));
        // getParameterNames follows the order the names first appear in the query.
        assertEquals(Arrays.asList("name", "id", "isNeedLogin"), new ArrayList<>(p.getParameterNames()));
        assertNull(p.getParameter("title"));
    }

    @Test
    public void valuesAreDecodedAsUtf8AndKeepPlusSigns() {
        // The url value is encoded whole, so its own '?' and '&' do not split the outer query.
        Parameters p = UrlUtils.getParamsFromUrl("feiyu://app.example/h5?url=https%3A%2F%2Fm.example%2Fpage%3Fa%3D1%26b%3D2"
                + "&title=%E6%98%9F%E6%B2%B3&phone=+8613800000000&display=1");
        assertEquals("https://m.example/page?a=1&b=2", p.getParameter("url"));
        assertEquals("星河", p.getParameter("title"));
        // Unlike form decoding, '+' is not turned into a space.
        assertEquals("+8613800000000", p.getParameter("phone"));
        assertEquals("1", p.getParameter("display"));
    }

    @Test
    public void emptyValuesRepeatsAndLinksWithoutQuery() {
        // Trace: index=2 is kept and index=3 dropped, the empty segment between "&&" is skipped,
        // and "flag" has no '='. That leaves index, home, flag and bad: four names.
        Parameters p = UrlUtils.getParamsFromUrl("feiyu://app.example/tab?index=2&home=&flag&index=3&&bad=%zz");
        assertEquals("2", p.getParameter("index"));
        assertEquals("", p.getParameter("home"));
        assertEquals("", p.getParameter("flag"));
        // A bad escape such as %zz is returned undecoded rather than failing the parse.
        assertEquals("%zz", p.getParameter("bad"));
        assertEquals(4, p.getParameterNames().size());

        assertTrue(UrlUtils.getParamsFromUrl("feiyu://app.example/close").getParameterNames().isEmpty());
        // A null link still returns a Parameters object, just with no names.
        assertTrue(UrlUtils.getParamsFromUrl(null).getParameterNames().isEmpty());
    }
}
