/*
 * Carries a list of address records on top of the BaseResult fields; each AddressInfoEntity holds
 * an id, address, phone, receiver and user id as private fields with plain setters and getters and
 * no checks.
 */
package com.velsanor.app.entity;

import java.util.List;

public class AddressResult extends BaseResult{

    private List<AddressInfoEntity> addressInfoList;

    public void setAddressInfoList(List<AddressInfoEntity> addressInfoList) {
        this.addressInfoList = addressInfoList;
    }

    public List<AddressInfoEntity> getAddressInfoList() {
        return addressInfoList;
    }

    /**
     * Static nested class so instances can be built without an AddressResult; entityID and userID
     * default to 0 and the strings to null until set.
     */
    public static class AddressInfoEntity{


        private int entityID;
        private String address;
        private String phone;
        private String receiver;
        private int userID;
        public void setAddress(String address) {
            this.address = address;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getAddress() {
            return address;
        }

        public int getEntityID() {
            return entityID;
        }

        public String getPhone() {
            return phone;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getUserID() {
            return userID;
        }
    }
}
