/*
 * Bean tree of nested data: ls and seg_id at the top, then cn → st → a list of rt → a list of ws →
 * a list of cw. Each level only stores values and has accessors and a toString that prints its
 * children. Object fields stay null until set, ls defaults to false and seg_id to 0. The nested
 * classes are non-static, so each instance needs an enclosing WrapJson.
 */
package com.elsavia.sdk.engine_realtime.bean;

import java.util.List;

public class WrapJson {
    public boolean getLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    private boolean ls;
    private int seg_id;
    @Override
    public String toString() {
        // Logged under the label "DataWrapContent", not the class name. Cn, and through it every
        // nested level, is printed by its own toString.
        return "DataWrapContent{" +
                "ls=" + ls +
                ", seg_id=" + seg_id +
                ", cn=" + cn +
                '}';
    }

    public int getSeg_id() {
        return seg_id;
    }

    public void setSeg_id(int seg_id) {
        this.seg_id = seg_id;
    }

    public Cn getCn() {
        return cn;
    }

    public void setCn(Cn cn) {
        this.cn = cn;
    }

    private Cn cn;
    /**
     * One level below Cn: a list of Rt plus three String fields. bg and ed are strings here, while
     * Ws and Cw keep their wb and we as ints.
     */
    public class St {
        @Override
        public String toString() {
            return "St{" +
                    "rt=" + rt +
                    ", bg='" + bg + '\'' +
                    ", type='" + type + '\'' +
                    ", ed='" + ed + '\'' +
                    '}';
        }

        public List<Rt> getRt() {
            return rt;
        }

        public void setRt(List<Rt> rt) {
            this.rt = rt;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEd() {
            return ed;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        private List<Rt> rt;
        private String bg;
        private String type;
        private String ed;
    }

    /**
     * Leaf level with the same eight fields as DataWrap.Cws. It is a separate, non-static type, so
     * moving data between them means copying field by field.
     */
    public class Cw {
        @Override
        public String toString() {
            return "Cw{" +
                    "sc=" + sc +
                    ", w='" + w + '\'' +
                    ", wp='" + wp + '\'' +
                    ", rl='" + rl + '\'' +
                    ", rlName='" + rlName + '\'' +
                    ", wb=" + wb +
                    ", wc=" + wc +
                    ", we=" + we +
                    '}';
        }

        public int getSc() {
            return sc;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }

        public String getWp() {
            return wp;
        }

        public void setWp(String wp) {
            this.wp = wp;
        }

        public String getRl() {
            return rl;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }

        public String getRlName() {
            return rlName;
        }

        public void setRlName(String rlName) {
            this.rlName = rlName;
        }

        public int getWb() {
            return wb;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }

        public int getWc() {
            return wc;
        }

        public void setWc(int wc) {
            this.wc = wc;
        }

        public int getWe() {
            return we;
        }

        public void setWe(int we) {
            this.we = we;
        }

        private int sc;
        private String w;
        private String wp;
        private String rl;
        private String rlName;
        private int wb;
        private int wc;
        private int we;

    }

    /**
     * Groups a list of Cw with two int fields.
     */
    public class Ws {
        @Override
        public String toString() {
            return "Ws{" +
                    "cw=" + cw +
                    ", wb=" + wb +
                    ", we=" + we +
                    '}';
        }

        public List<Cw> getCw() {
            return cw;
        }

        public void setCw(List<Cw> cw) {
            this.cw = cw;
        }

        public int getWb() {
            return wb;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }

        public int getWe() {
            return we;
        }

        public void setWe(int we) {
            this.we = we;
        }

        private List<Cw> cw;
        private int wb;
        private int we;
    }

    /**
     * Holds only a list of Ws, between St and Ws in the tree.
     */
    public class Rt {
        @Override
        public String toString() {
            return "Rt{" +
                    "ws=" + ws +
                    '}';
        }

        public List<Ws> getWs() {
            return ws;
        }

        public void setWs(List<Ws> ws) {
            this.ws = ws;
        }

        private List<Ws> ws;
    }

    /**
     * Holds only the St for this WrapJson.
     */
    public class Cn {
        @Override
        public String toString() {
            return "Cn{" +
                    "st=" + st +
                    '}';
        }

        public St getSt() {
            return st;
        }

        public void setSt(St st) {
            this.st = st;
        }

        private St st;
    }
}
