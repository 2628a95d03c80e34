/*
 * Plain field holders that Gson fills from one realtime result message and exposes through getters
 * only. The nesting follows the JSON: message, then result, then the ws list, then each entry's cw
 * list. A field missing from a message keeps its Java default, 0 for numbers and null for strings
 * and lists, so readers must null-check result, ws and cw.
 */
package com.elsavia.sdk.engine_realtime.online.bean;

import java.util.List;

/**
 * A result message of the realtime engine, as Gson reads it: its type ("transcript" or
 * "translate") and its result: type (0 final, 1 partial), sn, the translation dst, bg and ed, and
 * the words ws, each with its candidates cw.
 */
public class RealTimeResultBean {
    private String type;
    /**
     * Null when the message carries no result object.
     */
    private Result result;

    public String getType() {
        return type;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int type;
        private int sn;
        private String dst;
        /**
         * bg and ed are long, so Gson accepts only whole numbers here; a fractional value makes
         * parsing fail.
         */
        private long bg;
        private long ed;
        /**
         * One entry per word position; its cw list holds the candidates for that position.
         */
        private List<Ws> ws;

        public int getType() {
            return type;
        }

        public int getSn() {
            return sn;
        }

        public String getDst() {
            return dst;
        }

        public long getBg() {
            return bg;
        }

        public long getEd() {
            return ed;
        }

        public List<Ws> getWs() {
            return ws;
        }

        public static class Ws {
            private List<Cw> cw;

            public List<Cw> getCw() {
                return cw;
            }

            /**
             * Gson writes these private fields directly by their JSON names, so no setters are
             * needed.
             */
            public static class Cw {
                private int sc;
                private String w;
                private String wp;
                private String rl;
                private String rlName;
                private int wb;
                private int wc;
                private int we;

                public int getSc() {
                    return sc;
                }

                public String getW() {
                    return w;
                }

                public String getWp() {
                    return wp;
                }

                public String getRl() {
                    return rl;
                }

                public String getRlName() {
                    return rlName;
                }

                public int getWb() {
                    return wb;
                }

                public int getWc() {
                    return wc;
                }

                public int getWe() {
                    return we;
                }
            }
        }
    }
}
