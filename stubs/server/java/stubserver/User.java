/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: a user
 * account as the seed file (data/users.json) gives it; passwords are kept only as salted hashes.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class User {
    public String userId;
    public String mobile;
    public String loginPwd;
    public String tradePwd;
    public String nickName;
    public String avatar;
    public String sex;
    public String birthday;
    public String province;
    public String city;
    public String district;
    public String sign;
    public String faceAuth;
    public String userName;
    public String idCard;
    public String inviteCode;
    public String supUserId;
    public String vipStartTime;
    public String vipEndTime;
    public String fyNo;
    public String fyNoNum;
    public String teamLevel;
    public String userLevel;
    public String pendantUrl;
    public String createTime;
    public String lastLoginTime;
    public String loginType;
    public String imsi;
    public String pushId;
    /** The city of the last location the app reported, lng and lat its point. */
    public String locCity;
    public double lng;
    public double lat;
    public boolean faceFeePaid;
    public List<String> follows = new ArrayList<>();
    /** loginType ("qq", "wx") to openid of the bound third-party accounts. */
    public Map<String, String> third = new HashMap<>();

    transient String pwdSalt;
    transient String pwdHash;
    transient String tradeSalt;
    transient String tradeHash;
    transient String token;

    public User() {
    }
}
