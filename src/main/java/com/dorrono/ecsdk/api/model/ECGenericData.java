/*
 * A generic named item with an id, a display order, an organization id, a url and a nested list of
 * items of the same type, so items can form a tree. copy makes a deep copy of that tree, and
 * compareTo orders items by display_order. The parcel form writes name, id, organizationId, list,
 * display_order and url in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ECGenericData implements Parcelable, Serializable, Comparable<ECGenericData> {

  @Override
  public int describeContents() {
    return 0;
  }

  @Expose
  public int id;
  @Expose
  public String name;
  @Expose
  public List<ECGenericData> list;
  @Expose
  public int display_order;
  @Expose
  public int organizationId;
  @Expose
  public String url;

  public ECGenericData copy(){
    ECGenericData copy = new ECGenericData();
    copy.name = name;
    copy.display_order = display_order;
    copy.id = id;
    copy.organizationId = organizationId;
    copy.url = url;

    // The copy always gets a non-null list, which is empty when the source list is null, and each
    // child is copied recursively.
    copy.list = new ArrayList<>();
    if(this.list != null){
      for(ECGenericData data : list) {
        copy.list.add(data.copy());
      }
    }
    return copy;
  }

  public ECGenericData(){

  }

  public ECGenericData(int id, String name) {
    this.id = id;
    this.name = name;
  }

  public int compareTo(@NonNull ECGenericData other){
    // Sorts in ascending display_order. For example, comparing 2 with 5 gives -3, so the item with
    // 2 comes first.
    return display_order - other.display_order;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
    out.writeInt(id);
    out.writeInt(organizationId);
    out.writeList(list);
    out.writeInt(display_order);
    out.writeString(url);

  }

  public static final Parcelable.Creator<ECGenericData> CREATOR
          = new Parcelable.Creator<ECGenericData>() {
    public ECGenericData createFromParcel(Parcel in) {
      return new ECGenericData(in);
    }

    public ECGenericData[] newArray(int size) {
      return new ECGenericData[size];
    }
  };

  public ECGenericData(Parcel in){
    name = in.readString();
    id = in.readInt();
    organizationId = in.readInt();
    list = new ArrayList<>();
    // readArrayList replaces the empty list just made, using this class's loader to rebuild the
    // nested items.
    list = in.readArrayList(ECGenericData.class.getClassLoader());
    display_order = in.readInt();
    url = in.readString();

  }

}
