package com.calrevex.merge.master.jelly;

import codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ConfigConstants {
    public static final String configKey = StringDecoder.decode(new byte[]{}, "");
    public static final String configValue = StringDecoder.decode(new byte[]{}, "");
    public static final String configSuffix = StringDecoder.decode(new byte[]{}, "");

    public static int[] keyCodeA = new int[]{0xD3};
    public static int[] keyCodeB = new int[]{0xD3};
    public static int[] keyCodeC = new int[]{0xD3}; 
    public static int[] keyCodeD = new int[]{0xD3};

    public static class FirstLookupTable {
        public static Map<String, String> firstTable = new HashMap<>();
        public static Map<String, String> secondTable = new HashMap<>();
        public static Map<String, String> thirdTable = new HashMap<>();

        static {
            firstTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            secondTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            thirdTable.put(StringDecoder.decode(new byte[]{}, ""), "");
        }
    }

    public static class SecondLookupTable {
        public static Map<String, String> firstTable = new HashMap<>();
        public static Map<String, String> secondTable = new HashMap<>();
        public static Map<String, String> thirdTable = new HashMap<>();

        static {
            firstTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            secondTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            thirdTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static class ThirdLookupTable {
        public static Map<String, String> firstTable = new HashMap<>();
        public static Map<String, String> secondTable = new HashMap<>();
        public static Map<String, String> thirdTable = new HashMap<>();

        static {
            firstTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            secondTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            thirdTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static class FourthLookupTable {
        public static Map<String, String> firstTable = new HashMap<>();
        public static Map<String, String> secondTable = new HashMap<>();
        public static Map<String, String> thirdTable = new HashMap<>();

        static {
            firstTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            secondTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            thirdTable.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
