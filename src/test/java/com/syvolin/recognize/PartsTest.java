/*
 * Checks two helpers directly: ModelActivity.readFile with a file in the bucket, and
 * StringToPinYin.toPinYin.
 */
package com.syvolin.recognize;

import static org.junit.Assert.assertEquals;

import com.syvolin.recognize.MyActivity.ModelActivity;
import com.syvolin.recognize.Util.StringToPinYin;

import org.junit.Test;

import java.io.File;

public class PartsTest extends AppTest {
    @Test
    public void readFileJoinsLinesAndGivesEmptyForAMissingFile() throws Exception {
        put("list.json", "[{\n\"a\":1}\n]");
        // readFile drops line breaks and returns an empty string for a file that does not exist.
        assertEquals("[{\"a\":1}]", ModelActivity.readFile(new File(bucket.getRoot(), "list.json").getPath()));
        assertEquals("", ModelActivity.readFile(new File(bucket.getRoot(), "none.json").getPath()));
    }

    @Test
    public void pinyinMarksTonesAndKeepsOtherCharacters() {
        // Syllables are set apart by spaces from each other and from the letters or digits beside
        // them, but not from punctuation such as the full-width comma.
        assertEquals("T xù shān", StringToPinYin.toPinYin("T恤衫"));
        assertEquals("2 tóu xiǎo gǒu，lǜ sè", StringToPinYin.toPinYin("2头小狗，绿色"));
    }
}
