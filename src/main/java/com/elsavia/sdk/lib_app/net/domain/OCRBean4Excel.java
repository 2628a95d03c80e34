/*
 * Models an OCR result organised as tables, nested as a document of pages, each page with tables,
 * each table with cells, each cell with lines, and each line with words and word units. Every
 * level is a plain static nested class with getters and setters and no logic, so list fields stay
 * null unless set and numeric fields default to 0. Positions at each level are given as lists of
 * Coord points.
 */
package com.elsavia.sdk.lib_app.net.domain;

import java.util.List;

public class OCRBean4Excel {

    /**
     * The top-level list of pages; category and version are free strings with no fixed set of
     * values here.
     */
    private List<Pages> pages;
    private String category;
    private String version;

    public void setPages(List<Pages> pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * the getters for the nested lists work the same way.
     */
    public List<Pages> getPages() {
        return pages;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * One page: its table list plus width, height, angle and an exception value, all long and 0
     * unless set.
     */
    public static class Pages {

        private long exception;
        private List<Tables> tables;
        private long width;
        private long angle;
        private long height;

        public void setException(long exception) {
            this.exception = exception;
        }

        public long getException() {
            return exception;
        }

        public void setTables(List<Tables> tables) {
            this.tables = tables;
        }

        public List<Tables> getTables() {
            return tables;
        }

        public void setWidth(long width) {
            this.width = width;
        }

        public long getWidth() {
            return width;
        }

        public void setAngle(long angle) {
            this.angle = angle;
        }

        public long getAngle() {
            return angle;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public long getHeight() {
            return height;
        }

        /**
         * One table, described by rows and cols, an outline, its cells and two size lists.
         * height_set and width_set hold Integer objects, unlike the long fields, so an entry can
         * be null and unboxing it into an int would throw NullPointerException.
         */
        public static class Tables {

            private List<Integer> height_set;
            /**
             * The table's outline as a list of points; this class does not fix how many points it
             * holds.
             */
            private List<Coord> coord;
            private List<Cells> cells;
            private List<Integer> width_set;
            private long rows;
            private long cols;

            public void setHeight_set(List<Integer> height_set) {
                this.height_set = height_set;
            }

            public List<Integer> getHeight_set() {
                return height_set;
            }

            public void setCoord(List<Coord> coord) {
                this.coord = coord;
            }

            public List<Coord> getCoord() {
                return coord;
            }

            public void setCells(List<Cells> cells) {
                this.cells = cells;
            }

            public List<Cells> getCells() {
                return cells;
            }

            public void setWidth_set(List<Integer> width_set) {
                this.width_set = width_set;
            }

            public List<Integer> getWidth_set() {
                return width_set;
            }

            public void setRows(long rows) {
                this.rows = rows;
            }

            public long getRows() {
                return rows;
            }

            public void setCols(long cols) {
                this.cols = cols;
            }

            public long getCols() {
                return cols;
            }

            /**
             * One cell, placed by row and col and sized by rowspan and colspan; nothing here
             * checks these values against the table's rows and cols.
             */
            public static class Cells {
                private long colspan;
                private long col;
                private List<Coord> coord;
                private long rowspan;
                private long row;
                /**
                 * The text lines inside this cell, each with its own points, words and word units.
                 */
                private List<Lines> lines;

                public void setColspan(long colspan) {
                    this.colspan = colspan;
                }

                public long getColspan() {
                    return colspan;
                }

                public void setCol(long col) {
                    this.col = col;
                }

                public long getCol() {
                    return col;
                }

                public void setCoord(List<Coord> coord) {
                    this.coord = coord;
                }

                public List<Coord> getCoord() {
                    return coord;
                }

                public void setRowspan(long rowspan) {
                    this.rowspan = rowspan;
                }

                public long getRowspan() {
                    return rowspan;
                }

                public void setRow(long row) {
                    this.row = row;
                }

                public long getRow() {
                    return row;
                }

                public void setLines(List<Lines> lines) {
                    this.lines = lines;
                }

                public List<Lines> getLines() {
                    return lines;
                }

                /**
                 * One text line: its outline points, an angle, a conf value and an exception
                 * value, all long, plus two lists, words and word_units, whose entries have the
                 * same shape of points and content text.
                 */
                public static class Lines {

                    private long exception;
                    private List<Coord> coord;
                    private List<Words> words;
                    private long angle;
                    /**
                     * conf is stored as a long, so it holds whole numbers only.
                     */
                    private long conf;
                    private List<Word_units> word_units;

                    public void setException(long exception) {
                        this.exception = exception;
                    }

                    public long getException() {
                        return exception;
                    }

                    public void setCoord(List<Coord> coord) {
                        this.coord = coord;
                    }

                    public List<Coord> getCoord() {
                        return coord;
                    }

                    public void setWords(List<Words> words) {
                        this.words = words;
                    }

                    public List<Words> getWords() {
                        return words;
                    }

                    public void setAngle(long angle) {
                        this.angle = angle;
                    }

                    public long getAngle() {
                        return angle;
                    }

                    public void setConf(long conf) {
                        this.conf = conf;
                    }

                    public long getConf() {
                        return conf;
                    }

                    public void setWord_units(List<Word_units> word_units) {
                        this.word_units = word_units;
                    }

                    public List<Word_units> getWord_units() {
                        return word_units;
                    }

                    /**
                     * Has the same fields as Words, a point list and a content string, but the two
                     * are separate types, so one cannot be assigned to the other.
                     */
                    public static class Word_units {

                        private List<Coord> coord;
                        private String content;

                        public void setCoord(List<Coord> coord) {
                            this.coord = coord;
                        }

                        public List<Coord> getCoord() {
                            return coord;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getContent() {
                            return content;
                        }


                    }

                    /**
                     * One word of the line, with its outline points and its text.
                     */
                    public static class Words {

                        private List<Coord> coord;
                        private String content;

                        public void setCoord(List<Coord> coord) {
                            this.coord = coord;
                        }

                        public List<Coord> getCoord() {
                            return coord;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getContent() {
                            return content;
                        }

                    }
                }
            }

            /**
             * A single point with long x and y, 0,0 unless set. It is declared inside Tables, and
             * Cells, Lines, Words and Word_units reach it by its simple name because they are
             * nested within Tables. Moving it out would require qualifying or importing it at
             * those levels.
             */
            public static class Coord {

                private long x;
                private long y;

                public void setX(long x) {
                    this.x = x;
                }

                public long getX() {
                    return x;
                }

                public void setY(long y) {
                    this.y = y;
                }

                public long getY() {
                    return y;
                }
            }
        }
    }
}
