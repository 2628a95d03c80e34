package com.elsavia.sdk.engine_transfer.entities;

import java.util.List;

/**
 * A transcription result in its lattice form, as TransferAdapterHelper reads it: each lattice
 * entry is one sentence (json_1best.st) with its begin and end in ms (bg, ed) and its words
 * (rt, then ws, then the candidate words cw with their text w).
 */
public class TransferResultInfo {
    private List<LatticeBean> lattice;

    public List<LatticeBean> getLattice() {
        return lattice;
    }

    public static class LatticeBean {
        private Json1bestBean json_1best;

        public Json1bestBean getJson_1best() {
            return json_1best;
        }

        public static class Json1bestBean {
            private StBean st;

            public StBean getSt() {
                return st;
            }

            public static class StBean {
                private String bg;
                private String ed;
                private List<RtBean> rt;

                public String getBg() {
                    return bg;
                }

                public String getEd() {
                    return ed;
                }

                public List<RtBean> getRt() {
                    return rt;
                }

                public static class RtBean {
                    private List<WsBean> ws;

                    public List<WsBean> getWs() {
                        return ws;
                    }

                    public static class WsBean {
                        private List<CwBean> cw;

                        public List<CwBean> getCw() {
                            return cw;
                        }

                        public static class CwBean {
                            private String w;

                            public String getW() {
                                return w;
                            }
                        }
                    }
                }
            }
        }
    }
}
