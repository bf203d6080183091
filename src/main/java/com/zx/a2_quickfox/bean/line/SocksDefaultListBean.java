/*
 * Bean tree for the line list: a public test IP and a list of line types, each holding regions,
 * which hold single lines. A line carries ids, an endpoint, udp and tcp ints, limits and a grade.
 * It also has two figures filled in locally, localdelay and testSpeedMs, which start at zero.
 * Lists are stored and returned as the same objects, so sorting or filtering a returned list
 * changes the bean.
 */
package com.zx.a2_quickfox.bean.line;

/**
 * Line list answered by the accelerator API: lines grouped by type and region.
 */
public class SocksDefaultListBean {
    private String publicTestIp;
    /**
     * Null until set, with no empty default, so callers that loop over it must check for null.
     */
    private java.util.List<LineListBean> lineList;

    public String getPublicTestIp() {
        return publicTestIp;
    }

    public void setPublicTestIp(String publicTestIp) {
        this.publicTestIp = publicTestIp;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public java.util.List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(java.util.List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * One line type: its id and name over a list of regions. Each line also carries a typeId, and
     * nothing here keeps the two equal.
     */
    public static class LineListBean {
        private int typeId;
        private String typeName;
        private java.util.List<RegionNameListBean> regionNameList;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public java.util.List<RegionNameListBean> getRegionNameList() {
            return regionNameList;
        }

        public void setRegionNameList(java.util.List<RegionNameListBean> regionNameList) {
            this.regionNameList = regionNameList;
        }

        /**
         * A region name over its lines. Each line repeats regionName, and the two copies are set
         * separately.
         */
        public static class RegionNameListBean {
            private String regionName;
            private java.util.List<LineInfoListBean> lineInfoList;

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public java.util.List<LineInfoListBean> getLineInfoList() {
                return lineInfoList;
            }

            public void setLineInfoList(java.util.List<LineInfoListBean> lineInfoList) {
                this.lineInfoList = lineInfoList;
            }

            /**
             * A single line; each field has a plain getter and setter, and only localdelay starts
             * with a non-empty value.
             */
            public static class LineInfoListBean {
                private int lineId;
                private int typeId;
                private int linePoolId;
                private int lineConfigId;
                private String endpointIp;
                private int udp;
                private int tcp;
                private int speedLimit;
                private int poolLineType;
                private int lineGrade;
                private String regionName;
                /** Last ping: sent, received, average time in ms. */
            private int[] localdelay = new int[]{0, 0, 0};
                /**
                 * Stays 0.0 until set; as a double it can hold fractional values.
                 */
                private double testSpeedMs;

                public int getLineId() {
                    return lineId;
                }

                public void setLineId(int lineId) {
                    this.lineId = lineId;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public int getLinePoolId() {
                    return linePoolId;
                }

                public void setLinePoolId(int linePoolId) {
                    this.linePoolId = linePoolId;
                }

                public int getLineConfigId() {
                    return lineConfigId;
                }

                public void setLineConfigId(int lineConfigId) {
                    this.lineConfigId = lineConfigId;
                }

                public String getEndpointIp() {
                    return endpointIp;
                }

                public void setEndpointIp(String endpointIp) {
                    this.endpointIp = endpointIp;
                }

                public int getUdp() {
                    return udp;
                }

                public void setUdp(int udp) {
                    this.udp = udp;
                }

                public int getTcp() {
                    return tcp;
                }

                public void setTcp(int tcp) {
                    this.tcp = tcp;
                }

                public int getSpeedLimit() {
                    return speedLimit;
                }

                public void setSpeedLimit(int speedLimit) {
                    this.speedLimit = speedLimit;
                }

                public int getPoolLineType() {
                    return poolLineType;
                }

                public void setPoolLineType(int poolLineType) {
                    this.poolLineType = poolLineType;
                }

                public int getLineGrade() {
                    return lineGrade;
                }

                public void setLineGrade(int lineGrade) {
                    this.lineGrade = lineGrade;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public int[] getLocaldelay() {
                    return localdelay;
                }

                /**
                 * Takes the array as given, so a shorter array or null replaces the three slots,
                 * and code that reads index 2 must allow for that.
                 */
                public void setLocaldelay(int[] localdelay) {
                    this.localdelay = localdelay;
                }

                public double getTestSpeedMs() {
                    return testSpeedMs;
                }

                public void setTestSpeedMs(double testSpeedMs) {
                    this.testSpeedMs = testSpeedMs;
                }
            }
        }
    }
}
