package com.lansalin.jdapp.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The password and sign digest: lowercase hex, 32 characters, leading zeros kept, of the UTF-8 bytes. */
public class Md5ToolTest {

    @Test
    public void digests() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Tool.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Tool.md5(""));
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Tool.md5("jk8ssl"));
        assertEquals("615db57aa314529aaa0fbe95b3e95bd3", Md5Tool.md5("张三"));
    }
}
