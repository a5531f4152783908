/*
 * A plain value that holds optional contact name parts, a calling code and a phone number, with
 * field-by-field equality, hashing and a readable string.
 */
package com.cytadex.util.phone

class ContactInfo(
    val nickname: String?,
    val firstName: String?,
    val lastName: String?,
    val callingCode: Int?,
    val phoneNumber: String?) {

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactInfo) {
            return false
        }
        if (nickname != other.nickname) {
            return false
        }
        if (firstName != other.firstName) {
            return false
        }
        if (lastName != other.lastName) {
            return false
        }
        // callingCode is a boxed Int? compared by value with !=, so two nulls count as equal.
        if (callingCode != other.callingCode) {
            return false
        }
        if (phoneNumber != other.phoneNumber) {
            return false
        }
        return true
    }

    @Override
    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so a missing nickname adds 0
        // just like the other nullable fields.
        var result = nickname.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (callingCode?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        // dateOfBirth is always null and adds 0
        result = 31 * result
        return result
    }

    @Override
    override fun toString(): String {
        // The string always reports dateOfBirth=null, in step with the constant term in hashCode.
        return "ContactInfo(nickname=$nickname, firstName=$firstName, lastName=$lastName, callingCode=$callingCode, phoneNumber=$phoneNumber, dateOfBirth=null)"
    }
}
