/*
 * Mirrors a nested response: a return code and message at the top, then obj, which wraps
 * trayDetail, which holds seven fee values. Every level uses plain getters and setters with no
 * logic, so any field not filled in stays null. Callers walk getObj().getTrayDetail() to reach the
 * fees and must check each step for null.
 */
package com.gn.app.custom.Bean;

public class PingGuBean {

    /**
     * Payload wrapper; null until setObj is called, so getTrayDetail needs a null check on it
     * first.
     */
    private ObjBean obj;
    private String returnCode;
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Single-field level between the response and the fee record.
     */
    public static class ObjBean {

        private TrayDetailBean trayDetail;

        public TrayDetailBean getTrayDetail() {
            return trayDetail;
        }

        public void setTrayDetail(TrayDetailBean trayDetail) {
            this.trayDetail = trayDetail;
        }

        /**
         * Fee record; the order of getters and setters differs from the field order, which has no
         * effect on behaviour.
         */
        public static class TrayDetailBean {

            /**
             * All fees are kept as String, so any arithmetic needs the caller to parse them and
             * handle null or non-numeric text.
             */
            private String depositFee;
            private String elseFee;
            private String operatingFee;
            private String useFee;
            private String unloadFee;
            private String recoverSumFee;
            private String delayFee;

            public String getOperatingFee() {
                return operatingFee;
            }

            public void setOperatingFee(String operatingFee) {
                this.operatingFee = operatingFee;
            }

            public String getUseFee() {
                return useFee;
            }

            public void setUseFee(String useFee) {
                this.useFee = useFee;
            }

            public String getDelayFee() {
                return delayFee;
            }

            public void setDelayFee(String delayFee) {
                this.delayFee = delayFee;
            }

            public String getRecoverSumFee() {
                return recoverSumFee;
            }

            public void setRecoverSumFee(String recoverSumFee) {
                this.recoverSumFee = recoverSumFee;
            }

            public String getElseFee() {
                return elseFee;
            }

            public void setElseFee(String elseFee) {
                this.elseFee = elseFee;
            }

            public String getDepositFee() {
                return depositFee;
            }

            public void setDepositFee(String depositFee) {
                this.depositFee = depositFee;
            }

            public String getUnloadFee() {
                return unloadFee;
            }

            public void setUnloadFee(String unloadFee) {
                this.unloadFee = unloadFee;
            }

        }
    }
}
