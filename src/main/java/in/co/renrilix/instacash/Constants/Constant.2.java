package in.co.renrilix.instacash.Constants;

// Malay translation table, held as one JSON-like string.
public class Constant {
   public static String malay_strings="{\n" +
           "\t\"Please try again, Time out.\": \"Sila cuba lagi. Masa tamat.\",\n" +
           "\t\"Not found\": \"Tak tersenarai\",\n" +
           "\t\"Something went wrong, Please try again Later.\": \"Ada yang tidak kena, sila cuba lagi.\",\n" +
           "\t\"Unable to connect, might be internet issue.\": \"Tidak boleh dilayari, mungkin masalah internet?\",\n" +
           "\t\"Malaysia\": \"Malaysia\",\n" +
           "\t\"India\": \"India\",\n" +
           "\t\"Taiwan\": \"Taiwan\",\n" +
           "\t\"Singapore\": \"Singapura\",\n" +
           "\t\"Next\": \"Seterusnya\",\n" +
           "\t\"Login with mobile number\": \"Log masuk dengan nombor telefon\",\n" +
           "\t\"Enter mobile number\": \"Masukkan nombor telefon\",\n" +
           "\t\"Enter 6 digit OTP\": \"Masukkan 6 digit OTP\",\n" +
           "\t\"Or\": \"Atau\",\n" +
           "\t\"Login with Google\": \"Daftar masuk dengan Google\",\n" +
           "\t\"Login with Facebook\": \"Daftar masuk dengan Facebook\",\n" +
           "\t\"Login with Truecaller\": \"Daftar masuk dengan Truecaller\",\n" +
           "\t\"or login with mobile\": \"Daftar masuk dengan nombor telefon\",\n" +
           "\t\"An OTP has been sent on\": \"OTP telah dihantar ke\",\n" +
           "\t\"Didn't Recieve yet?\": \"Masih belum terima?\",\n" +
           "\t\"Resend\": \"Hantar sekali lagi\",\n" +
           "\t\"Verify\": \"Pengesahan\",\n" +
           "\t\"Home\": \"Utama\",\n" +
           "\t\"Orders\": \"Pesanan\",\n" +
           "\t\"Notifications\": \"Notifikasi\",\n" +
           "\t\"User\": \"Pengguna\",\n" +
           "\t\"Get quote for this device\": \"Dapatkan harga untuk telefon ini\",\n" +
           "\t\"Run Diagonse\": \"Lakukan Diagnostik\",\n" +
           "\t\"Sell\": \"Jual\",\n" +
           "\t\"Notification\": \"Notifikasi\",\n" +
           "\t\"Account\": \"Akaun\",\n" +
           "\t\"We currently don't buy this device\": \"Peranti ini tidak diterima buat masa sekarang\",\n" +
           "\t\"We have registered a request from you to add this phone to our buying list. You will be notified as soon as we start purchasing this product.\": \"Kami telah mendaftar permintaan daripada anda untuk menambahkan telefon ini ke senarai pembelian kami.Anda akan dihubungi sekiranya model ini tersedia untuk dijual.\",\n" +
           "\t\"Country\": \"Negara\",\n" +
           "\t\"City\": \"Bandar\",\n" +
           "\t\"Pincode\": \"Poskod\",\n" +
           "\t\"Type your city\": \"Masukkan bandar\",\n" +
           "\t\"Type your pincode\": \"Masukkan poskod\",\n" +
           "\t\"Continue\": \"Teruskan\",\n" +
           "\t\"Detect My City\": \"Jejak bandar\",\n" +
           "\t\"Popular Cities\": \"Bandar terkenal\",\n" +
           "\t\"Other Cities\": \"Bandar lain\",\n" +
           "\t\"Delhi\": \"Delhi\",\n" +
           "\t\"Hyderabad\": \"Hyderabad\",\n" +
           "\t\"Mumbai\": \"Mumbai\",\n" +
           "\t\"Jaipur\": \"Jaipur\",\n" +
           "\t\"Search your City or Enter your Pincode\": \"Cari bandar atau masukkan poskod anda\",\n" +
           "\t\"Popular\": \"Terkenal\",\n" +
           "\t\"Brand\": \"Jenama\",\n" +
           "\t\"Search by manufacturer\": \"Cari mengikut pengeluar\",\n" +
           "\t\"Search for your Device\": \"Cari mengikut peranti anda\",\n" +
           "\t\"Sell Another\": \"Jual yang lain\",\n" +
           "\t\"Get exact quote\": \"Dapatkan harga sebenar\",\n" +
           "\t\"Your device could be worth\": \"Peranti anda mungkin berharga\",\n" +
           "\t\"Hurry, prices may drop in a few days\": \"Cepat! Harga akan berubah dalam masa beberapa hari, segera dapatkan harga peranti anda\",\n" +
           "\t\"Note: Your quote is lower than because certain tests were failed or skipped\": \"Nota: Harga rendah berkemungkinan peranti anda gagal dalam beberapa ujian\",\n" +
           "\t\"Lock price\": \"Kunci harga\",\n" +
           "\t\"Exit App\": \"Keluar Aplikasi\",\n" +
           "\t\"Run InstaCash app on your\": \"Muat turun aplikasi Instacash di peranti anda\",\n" +
           "\t\"Send App Link to complete diagnostics\": \"Hantar pautan aplikasi untuk melengkapkan diagnostik\",\n" +
           "\t\"Diagnostic Pending\": \"Diagnostik masih belum selesai\",\n" +
           "\t\"Retry these test to unlock the above price\": \"Cuba semula ujian ini untuk mendapatkan harga\",\n" +
           "\t\"Swipe up for details\": \"Leret ke atas untuk butiran lanjut\",\n" +
           "\t\"Swipe down close details\": \"Leret ke bawah untuk menutup\",\n" +
           "\t\"Price Locked!\": \"Harga dikunci!\",\n" +
           "\t\"The prices offered are revised frequently as the market price of the products change. The price locks offers you the same price offered to you for the next 7 days. If you place the order within next 7 days you will get this price for your product irrelevant of the current price.\": \"Harga yang ditawarkan akan sentiasa berubah mengikut harga pasaran. Anda boleh mengunci harga yang ditawarkan selama 7 hari. Sekiranya anda melakukan pesanan dalam masa 7 hari, anda akan mendapat harga yang dikunci dan tidak mengikut harga semasa.\",\n" +
           "\t\"Go Home\": \"Ke ruang utama\",\n" +
           "\t\"Name\": \"Nama\",\n" +
           "\t\"Email Address\": \"Alamat emel\",\n" +
           "\t\"Email\": \"Emel\",\n" +
           "\t\"Call\": \"Hubungi\",\n" +
           "\t\"Chat\": \"Sembang\",\n" +
           "\t\"Mobile Number\": \"Nombor telefon\",\n" +
           "\t\"Address\": \"Alamat\",\n" +
           "\t\"Address line 1\": \"Alamat 1\",\n" +
           "\t\"Address line 2\": \"Alamat 2\",\n" +
           "\t\"Postcode\": \"Poskod\",\n" +
           "\t\"Pick up details\": \"Butiran pengambilan\",\n" +
           "\t\"We come to you and pick up your device. We also pay you on the spot.\": \"Kami akan datang ke tempat anda untuk mengambil peranti dan membuat pembayaran semasa pengambilan\",\n" +
           "\t\"Get my location\": \"Dapatkan lokasi saya\",\n" +
           "\t\"Pickup date\": \"Tarikh pengambilan\",\n" +
           "\t\"Pickup time\": \"Masa pengambilan\",\n" +
           "\t\"Select payment mode\": \"Pilih mod pembayaran\",\n" +
           "\t\"Choose one payment option\": \"Pilih salah satu cara pembayaran\",\n" +
           "\t\"How do you want the buyer to pay you?\": \"Bagaimana anda mahu kami membayar anda?\",\n" +
           "\t\"Discount\": \"Diskaun\",\n" +
           "\t\"Total\": \"Jumlah\",\n" +
           "\t\"Have a promo code? Click here\": \"Ada kod promosi? Tekan sini\",\n" +
           "\t\"Saved Accounts\": \"Akaun disimpan\",\n" +
           "\t\"Payment Methods\": \"Cara pembayaran\",\n" +
           "\t\"Bank Transfer\": \"Pemindahan akaun\",\n" +
           "\t\"Bank Branch\": \"Cawangan Bank\",\n" +
           "\t\"Wallet\": \"Wallet\",\n" +
           "\t\"Voucher\": \"Baucer\",\n" +
           "\t\"Payments secured by\": \"Pembayaran dijamin oleh?\",\n" +
           "\t\"Payable\": \"Dibayar\",\n" +
           "\t\"Gateway charges\": \"Caj\",\n" +
           "\t\"Transfer Details\": \"Butiran pemindahan\",\n" +
           "\t\"Please Enter the Details\": \"Sila masukkan butiran\",\n" +
           "\t\"Account Holders Name\": \"Nama pemilik akaun\",\n" +
           "\t\"Bank Name\": \"Nama bank\",\n" +
           "\t\"Confirm Account Number\": \"Sahkan Nombor akaun\",\n" +
           "\t\"IFSC Code\": \"Kod IFSC\",\n" +
           "\t\"UPI-Id\": \"UPI-ID\",\n" +
           "\t\"Proceed\": \"Teruskan\",\n" +
           "\t\"Upload Image\": \"Muatnaik Gambar\",\n" +
           "\t\"Phone Image\": \"Gambar telefon\",\n" +
           "\t\"Upload your phone front image.\": \"Muatnaik gambar depan telefon anda\",\n" +
           "\t\"Upload your phone back image\": \"Muatnaik gambar belakang telefon anda\",\n" +
           "\t\"Bill Image\": \"Imej bil\",\n" +
           "\t\"Upload your phone bill image\": \"Muat naik imej bil telefon anda\",\n" +
           "\t\"Submit\": \"Hantar\",\n" +
           "\t\"Contact customer support\": \"Hubungi sokongan pelanggan\",\n" +
           "\t\"Device Information\": \"Maklumat/butiran peranti\",\n" +
           "\t\"Pickup Charge\": \"Caj pengambilan\",\n" +
           "\t\"Coupon Amount\": \"Jumlah kupon\",\n" +
           "\t\"I want to donate\": \"Saya mahu menderma\",\n" +
           "\t\"I want to donate RM\": \"Saya mahu menderma RM\",\n" +
           "\t\"Change Amount\": \"Tukar jumlah\",\n" +
           "\t\"Remove\": \"Buang\",\n" +
           "\t\"Enter Amount\": \"Masukkan jumlah\",\n" +
           "\t\"My Account\": \"Akaun saya\",\n" +
           "\t\"My Order\": \"Pesanan saya\",\n" +
           "\t\"History\": \"Rekod terdahulu\",\n" +
           "\t\"How it works\": \"Bagaimana ia berfungsi\",\n" +
           "\t\"About\": \"Mengenai\",\n" +
           "\t\"Contact Us\": \"Hubungi kami\",\n" +
           "\t\"Share\": \"Kongsi\",\n" +
           "\t\"Promoter Login\": \"Daftar masuk promoter\",\n" +
           "\t\"Partner Access\": \"Akses rakan kongsi\",\n" +
           "\t\"Logout\": \"Daftar keluar\",\n" +
           "\t\"Pickup Mode\": \"Mod pengambilan\",\n" +
           "\t\"Diagnosis Mode\": \"Mod diagnostik\",\n" +
           "\t\"See Detail\": \"Lihat butiran\",\n" +
           "\t\"Close Detail\": \"Tutup Butiran\",\n" +
           "\t\"Enter promo code\": \"Masukkan kod promosi\",\n" +
           "\t\"Please enter promo code\": \"Sila masukkan kod promosi\",\n" +
           "\t\"IMEI of new phone\": \"IMEI telefon terkini\",\n" +
           "\t\"Cancel\": \"Batal\",\n" +
           "\t\"Apply\": \"Memohon\",\n" +
           "\t\"Pickup Code\": \"Kod pengambilan\",\n" +
           "\t\"Diagnosis Code\": \"Kod diagnostik\",\n" +
           "\t\"Kindly enter any of the following details of the customer who wish to sell their old device and click submit\": \"Sila masukkan maklumat peribadi pelanggan yang ingin menjual peranti lama dan klik hantar\",\n" +
           "\t\"Send Email\": \"Hantar emel\",\n" +
           "\t\"Send SMS\": \"Hantar SMS\",\n" +
           "\t\"Quoted Price\": \"Harga yang disebutkan\",\n" +
           "\t\"Select The Exchange Program\": \"Pilih Program penukaran\",\n" +
           "\t\"Device Price\": \"Harga peranti\",\n" +
           "\t\"Offer Amount\": \"Jumlah tawaran\",\n" +
           "\t\"Logistics Charges\": \"Cas logistik\",\n" +
           "\t\"Payment Charges\": \"Cas pembayaran\",\n" +
           "\t\"Final Price\": \"Harga akhir\",\n" +
           "\t\"Accept Offer\": \"Terima tawaran\",\n" +
           "\t\"Reject\": \"Tolak\",\n" +
           "\t\"See order status\": \"Lihat status pesanan\",\n" +
           "\t\"Your order has been placed successfully. Your Order ID is\": \"Pesanan anda telah diterima, nombor pesanan adalah\",\n" +
           "\t\"Our team will get in touch with you shortly to verify the order and schedule the pickup. For any queries please call\": \"Kamiakan menghubungi anda untuk mengesahkan pesanan dan menyusun jadual pengambilan. Untuk sebarang pertanyaan sila hubungi\",\n" +
           "\t\"Now isn\u2019t that easy? :)\": \"Ianya mudah bukan? :)\",\n" +
           "\t\"The next step for you is to download the app on selling device and diagnose it, To get good price.Thanks and Good luck!\": \"Langkah seterusnya adalah memuat turun aplikasi pada peranti dan jalankan diagnostik untuk mendapatkan harga yang terbaik.Terima kasih dan semoga berjaya!\",\n" +
           "\t\"Agree With Price\": \"Setuju dengan harga\",\n" +
           "\t\"Cancel The Order\": \"Batalkan pesanan\",\n" +
           "\t\"Conditional Mismatch Found\": \"Keadaan tidak sepadan ditemui\",\n" +
           "\t\"Old Offered Price\": \"Harga lama yang ditawarkan\",\n" +
           "\t\"LIVE OFFER\": \"Tawaran langsung\",\n" +
           "\t\"Current Offered Price\": \"Harga tawaran semasa\",\n" +
           "\t\"Live Offer\": \"Tawaran langsung\",\n" +
           "\t\"Refresh Offer\": \"Muat semula tawaran\",\n" +
           "\t\"Click the items picked up.\": \"Klik item yang diambil\",\n" +
           "\t\"Please make sure to package all the Items listed above carefully and properly before dispatching it to the return center\": \"Sila pastikan item yang disenaraikan dibungkus dengan baik sebelum menghantarnya ke pusat pemulangan\",\n" +
           "\t\"Please press YES Button below to accept that this device is not stolen and  that the details of the device provided by you are correct to the best of  your knowledge and that you've read our terms and conditions and fully agree with them.\": \"Sila tekan butang YES di bawah untuk mengesahkan bahawa peranti ini tidak dicuri dan butiran peranti yang diberikan adalah benar serta anda telah membaca terma dan syarat kami dan bersetuju sepenuhnya.\",\n" +
           "\t\"Please Type YES here to verify\": \"Sila taip YES untuk sahkan\",\n" +
           "\t\"Device\": \"Peranti\",\n" +
           "\t\"Valid Bill\": \"Bil yang sah\",\n" +
           "\t\"Clear\": \"Jelas\",\n" +
           "\t\"Donation amount not more then device total amount\": \"Jumlah sumbangan tidak lebih dari jumlah peranti\",\n" +
           "\t\"FAQ\": \"FAQ\",\n" +
           "\t\"HOW IT WORK\": \"Bagaimana ia berfungsi\",\n" +
           "\t\"TERMS & CONDITIONS\": \"Terma & Syarat\",\n" +
           "\t\"Coupon Applied\": \"Kupon digunakan\",\n" +
           "\t\"Enter valid coupon code\": \"Masukkan kod kupon yang sah\",\n" +
           "\t\"We currently do not buy devices with Broken/Damages Screens. Do you want to exit this device evaluation?\": \"Buat masa sekarang kami tidak membeli peranti dengan kerosakan skrin/skrin pecah. Adakah anda mahu keluar dari penilaian peranti ini?\",\n" +
           "\t\"Physical Question\": \"Soalan fizikal\",\n" +
           "\t\"None of the above\": \"Tiada satu pun di atas\",\n" +
           "\t\"This app required location permission\": \"Aplikasi ini memerlukan kebenaran lokasi\",\n" +
           "\t\"Setting\": \"Tetapan\",\n" +
           "\t\"Please back again to quit all the test\": \"Sila kembali untuk menutup semua ujian\",\n" +
           "\t\"Quote\": \"Petikan / Harga\",\n" +
           "\t\"Device Ineligible\": \"Peranti tidak layak\",\n" +
           "\t\"Enter name\": \"Masukkan nama\",\n" +
           "\t\"Enter email-id.\": \"Masukkan emel-ID\",\n" +
           "\t\"ABOUT\": \"Tentang\",\n" +
           "\t\"Enter valid number\": \"Masukkan nombor yang sah\",\n" +
           "\t\"Enter valid email-id\": \"Masukkan emel-ID\",\n" +
           "\t\"Enter valid pin code\": \"Masukan kod pin yang sah\",\n" +
           "\t\"Enter valid pin code of your selected city\": \"Masukan kod pin yang sah untuk bandar yang anda pilih\",\n" +
           "\t\"Quotation-Id\": \"Sebutharga\",\n" +
           "\t\"Order date\": \"Tarikh pesanan\",\n" +
           "\t\"Items\": \"Item\",\n" +
           "\t\"Some thing wrong please try again later\": \"Sila cuba lagi\",\n" +
           "\t\"Select both the items\": \"Pilih kedua-dua item\",\n" +
           "\t\"Payment Amount\": \"Jumlah bayaran\",\n" +
           "\t\"Transaction amount\": \"Jumlah transaksi\",\n" +
           "\t\"Complete Order\": \"Pesanan lengkap\",\n" +
           "\t\"Refresh Status\": \"Muat semula status\",\n" +
           "\t\"Login\": \"Daftar masuk\",\n" +
           "\t\"Enter OTP\": \"Masukkan OTP\",\n" +
           "\t\"Google login having some error please try alternative option\": \"Daftar masuk Google tidak dibenarkan, sila cuba alternatif lain\",\n" +
           "\t\"Order Details\": \"Butiran pesanan\",\n" +
           "\t\"Enter Number\": \"Masukkan nombor\",\n" +
           "\t\"Payment Mode\": \"Mod pembayaran\",\n" +
           "\t\"Your order has been cancelled.\": \"Pesanan anda telah dibatalkan\",\n" +
           "\t\"Please press back again to close this screen\": \"Sila tekan semula sekali lagi untuk menutup skrin ini\",\n" +
           "\t\"We are not served service on entered pincode\": \"Poskod yang diberi tidak termasuk dalam kawasan perkhidmatan kami\",\n" +
           "\t\"We are not served service on entered city name\": \"Bandar yang dberi tidak termasuk dalam kawasan perkhidmatan kami\",\n" +
           "\t\"Please add signature\": \"Sila tandatangan\",\n" +
           "\t\"Please add at least one image to processed\": \"Sila tambah sekurangnya satu imej untuk di proses\",\n" +
           "\t\"Upload id proof\": \"Muatnaik bukti ID\",\n" +
           "\t\"Please add image\": \"Sila tambahkan imej\",\n" +
           "\t\"Entering Pickup Mode\": \"Memasuki Mod Pengambilan\",\n" +
           "\t\"Code not match to current phone order\": \"Kod tidak sepadan dengan pesanan telefon semasa\",\n" +
           "\t\"Sell Your used smartphones at\": \"Jual telefon pintar anda di\",\n" +
           "\t\"Unable to connect, check your internet connection\": \"Tidak dapat menyambung, periksa sambungan internet anda\",\n" +
           "\t\"Please press back again to quit all the test\": \"Sila tekan kembali untuk berhenti dari semua ujian\",\n" +
           "\t\"Something want wrong, please try again later\": \"Ada yang salah, sila cuba sebentar lagi\",\n" +
           "\t\"This app required telephone permission to check your IMEI. Allow it from app setting.\": \"Aplikasi ini memerlukan kebenaran telefon untuk memeriksa IMEI. Benarkan ia di tetapan aplikasi \",\n" +
           "\t\"Exit\": \"Kembali\",\n" +
           "\t\"Please press back again to close this screen.\": \"Sila tekan kembali untuk menutup skrin ini\",\n" +
           "\t\"InstaCash Info\": \"Maklumat InstaCash\",\n" +
           "\t\"General Trade\": \"Perdagangan Umum\",\n" +
           "\t\"My History\": \"Rekod terdahulu saya\",\n" +
           "\t\"Final Quote\": \"Harga akhir\",\n" +
           "\t\"Conditional Mismatch\": \"Ketidakcocokan bersyarat\",\n" +
           "\t\"Offers and Promotions\": \"Tawaran dan Promosi\",\n" +
           "\t\"Select Device\": \"Pilih Peranti\",\n" +
           "\t\"Select Location\": \"Pilih Lokasi\",\n" +
           "\t\"Your Sign\": \"Tandatangan anda\",\n" +
           "\t\"Upload Images\": \"Muat naik imej\",\n" +
           "\t\"User Detail\": \"Maklumat pengguna\",\n" +
           "\t\"Send OTP\": \"Hantar OTP\",\n" +
           "\t\"Enter valid mobile number.\": \"Masukkan nimbor telefon bimbit yang sah\",\n" +
           "\t\"Enter valid email-id.\": \"Masukkan email-ID yang sah\",\n" +
           "\t\"Resume Test\": \"Uji Sambung\",\n" +
           "\t\"Placed\": \"Pesanan yang telah dibuat\",\n" +
           "\t\"Out for pickup\": \"Keluar untuk pengambilan\",\n" +
           "\t\"Complete\": \"Selesai\",\n" +
           "\t\"Are you sure want to logout\": \"Adakah ada pasti mahu keluar?\",\n" +
           "\t\"Find out how much cash you'll get by selling this device.\": \"Ketahui berapa banyak wang tunai yang ada dapat dengan menjual peranti ini\",\n" +
           "\t\"No bargaining. No headaches.\": \"Tiada tawar-menawar. Tiada sakit kepala\",\n" +
           "\t\"Takes 5 min. Save time.\": \"Ambil masa 5 minit. Jimat masa\",\n" +
           "\t\"Get a quote from anywhere. Convenient and casual.\": \"Dapatkan sebut harga di mana sahaja. Nyaman dan Santai.\",\n" +
           "\t\"Accurate and market-leading prices. Scam-free.\": \"Harga tepat dan terkemuka di pasaran. Bebas penipuan\",\n" +
           "\t\"Got another device to sell? See how much its worth.\": \"Ada peranti lain untuk dijual? Lihat berapa nilainya.\",\n" +
           "\t\"Almost there. Instant cash has never been so easy..\": \"Sedikit lagi. Instacash tidak pernah semudah ini.\",\n" +
           "\t\"See Promotions and Offers.\": \"Lihat promosi dan tawaran\",\n" +
           "\t\"Start from beginning.\": \"Mula dari awal\",\n" +
           "\t\"Selling your current device!!\": \"Jual peranti anda sekarang\",\n" +
           "\t\"The price stated above depends on the condition of the device. A final price offer will be quoted after you run the device diagnosis.\": \"Harga yang ditetapkan di atas berdasarkan pada keadaan peranti. Tawaran harge akhir akan disebut setelah anda menjalankan diagnotik peranti\",\n" +
           "\t\"Getting an exact quote takes 5 mins. Ready to roll?\": \"Pengiraan petikan harga mengambil masa selama 5 minit. Adakah anda bersedia?.\",\n" +
           "\t\"Get Upto\": \"Dapatkan nilai sehingga\",\n" +
           "\t\"Great! You have passed all the test\": \"Hebat! Anda telah lulus semua ujian\",\n" +
           "\t\"Device quoted is:\": \"Peranti yang disebut adalah\",\n" +
           "\t\"Your details\": \"Maklumat anda\",\n" +
           "\t\"Pickup Details\": \"Maklumat pengambilan\",\n" +
           "\t\"Donation amount not more then device total amount.\": \"Jumlah sumbangan tidak lebih daripada jumlah keseluruhan peranti\",\n" +
           "\t\"Payable amount\": \"Amaun yang perlu dibayar\",\n" +
           "\t\"Subtotal Amount\": \"Jumlah amaun\",\n" +
           "\t\"Enter correct IFSC code\": \"Masukkan kod IPSC yang betul\",\n" +
           "\t\"Feed all the fields\": \"Isikan semua tempat kosong\",\n" +
           "\t\"Select Action\": \"Pilih tindakan\",\n" +
           "\t\"Select photo from gallery\": \"Pilih gambar dari galleri\",\n" +
           "\t\"Capture photo from camera\": \"Tangkap gambar dari kamera\",\n" +
           "\t\"Quoted Price:\": \"Harga tetapan\",\n" +
           "\t\"Order Id:\": \"Pesanan ID\",\n" +
           "\t\"ALL\": \"Semua\",\n" +
           "\t\"IN PROGRESS\": \"Dalam proges\",\n" +
           "\t\"COMPLETED\": \"Selesai\",\n" +
           "\t\"Order placed\": \"Pesanan yang telah dibuat\",\n" +
           "\t\"In Progress\": \"Dalam proges\",\n" +
           "\t\"Language\": \"Bahasa\",\n" +
           "\t\"Entering Diagnosis Mode!\": \"Memasuki Mod Diagnosis\",\n" +
           "\t\"The app is now entering the diagnosis mode. Do you want to continues?\": \"Aplikasi ini sedang memasuki mod diagnosis. Adakah anda ingin teruskan?\",\n" +
           "\t\"Entering Pickup Mode!\": \"Memasuki Mod Pengambilan\",\n" +
           "\t\"The app is now entering the pickup mode. Do you want to continues?\": \"Aplikasi ini sedang memasuki mod pengambilan. Adakah anda ingin teruskan?\",\n" +
           "\t\"Quotation-Id:\": \"Sebutharga-ID\",\n" +
           "\t\"Order date:\": \"Tarikh Pesanan\",\n" +
           "\t\"Enter Device Details\": \"Masukkan butiran peranti\",\n" +
           "\t\"Get ready to be\": \"Bersedia untuk\",\n" +
           "\t\"richer!\": \"lebih kaya\",\n" +
           "\t\"New Price :\": \"Harga baharu\",\n" +
           "\t\"Payment Mode:\": \"Kaedah pembayaran\",\n" +
           "\t\"Account Number:\": \"Nombor akaun\",\n" +
           "\t\"Payment Amount:\": \"Amaun bayaran\",\n" +
           "\t\"Process Payment\": \"Process bayaran\",\n" +
           "\t\"Payment Code\": \"Kod bayaran\",\n" +
           "\t\"Payment\": \"Bayaran\",\n" +
           "\t\"Transaction Id:\": \"ID transaksi\",\n" +
           "\t\"Please add signature.\": \"Sila tandatangan\",\n" +
           "\t\"I\u2019m Ready\": \"Sedia!\",\n" +
           "\t\"Hi! You\u2019re about to diagnose your phone to help us give you an exact quote\": \"Hai! Anda akan mendiagnosis telefon anda untuk membantu kami memberikan anda harga yang tepat\",\n" +
           "\t\"You will need your charger and earphones\": \"Anda memerlukan pengecas dan fon telinga anda\",\n" +
           "\t\"Checking screen for white or black dot\": \"Memeriksa skrin untuk titik putih atau hitam\",\n" +
           "\t\"We will show you white screen with maximum brightness for 8-10 seconds. Please tell us if you see a black dot\": \"Kami akan menunjukkan skrin putih dengan kecerahan maksimum selama 8-10 saat. Sila beritahu jika anda melihat titik hitam.\",\n" +
           "\t\"Guide me\": \"Bimbing saya\",\n" +
           "\t\"Total time for test 60sec\": \"Masa untuk ujian adalah 60 saat\",\n" +
           "\t\"Start\": \"Mula\",\n" +
           "\t\"Did you find any spot? or retry again to see spot then click out side of the popup\": \"Adakah terdapat sebarang bintik? atau cuba semula untuk melihat bintik tersebut dan klik mana-mana bahagian\",\n" +
           "\t\"Are you retry again or skip this test\": \"Ingin cuba lagi atau melangkaui ujian ini?\",\n" +
           "\t\"Checking screen calibration\": \"Memeriksa penentukuran skrin\",\n" +
           "\t\"Press \u201cStart\u2019 and follow the path\": \"Tekan \u201cMula\u2019 dan ikuti laluan\",\n" +
           "\t\"Please ensure device rotation option is enabled. Press \u201cStart\u2019 and rotate your device as seen below\": \"Sila pastikan putaran peranti telah diaktifkan. Tekan butang Mula dan putarkan peranti anda seperti yang dilihat di bawah.\",\n" +
           "\t\"Checking device rotation\": \"Memeriksa putaran peranti\",\n" +
           "\t\"It\u2019s not working\": \"Tidak berfungsi\",\n" +
           "\t\"Go Back\": \"Kembali\",\n" +
           "\t\"Checking proximity sensors\": \"Memeriksa sensor jarak dekat\",\n" +
           "\t\"Wave your hand on the device\u2019s screen\": \"Lambaikan tangan anda pada skrin peranti\",\n" +
           "\t\"Checking hardware buttons\": \"Memeriksa butang perkakas\",\n" +
           "\t\"Follow the instructions below to complete check.\": \"Ikuti arahan di bawah untuk selesaikan semakan\",\n" +
           "\t\"Press volume up button\": \"Tekan butang kelantangan atas\",\n" +
           "\t\"Press volume down button\": \"Tekan butang kelantangan bawah\",\n" +
           "\t\"Press back key\": \"Tekan butang kembali\",\n" +
           "\t\"Checking fingerprint scanner\": \"Memeriksa pengimbas cap jari\",\n" +
           "\t\"First, please enable fingerprint function. Then you will place your finger on the fingerprint scanner like you normally  would during unlock.\": \"Pertama, sila aktifkan fungsi cap jari. Kemudian letakkan jari anda pada pengimbas cap jari seperti biasa seolah-olah ingin membuka kod laluan.\",\n" +
           "\t\"Checking camera\": \"Memeriksa kamera\",\n" +
           "\t\"Get ready to smile. We\u2019re making sure this device is selfie-ready!\": \"Sedia untuk senyum. Kami memastikan peranti ini mesra swafoto!\",\n" +
           "\t\"1. Tap anywhere on screen to autofocus\": \"1. Tekan mana-mana sahaja pada skrin untuk autofokus\",\n" +
           "\t\"2. Press capture to take a shot!\": \"2. Tekan tangkapan untuk mengambil gambar!\",\n" +
           "\t\"Front Camera Check\": \"Memeriksa kamera hadapan\",\n" +
           "\t\"Start Back Camera Check\": \"Mula memeriksa kamera belakang\",\n" +
           "\t\"Capture\": \"Tangkap\",\n" +
           "\t\"Front camera image captured\": \"Imej kamera depan ditangkap\",\n" +
           "\t\"Back camera image captured\": \"Imej kamera belakang ditangkap\",\n" +
           "\t\"Checking NFC\": \"Memeriksa NFC\",\n" +
           "\t\"Press \u201cStart\u2019 and follow instructions\": \"Tekan \u201cMula\u2019 and ikuti langkah seterusnya\",\n" +
           "\t\"I\u2019m done\": \"Selesai\",\n" +
           "\t\"Checking charger\": \"Memeriksa pengecas\",\n" +
           "\t\"Press \u201cStart\u2019 and follow instructions.\": \"Tekan \u201cMula \u2019 and ikuti langkah seterusnya\",\n" +
           "\t\"Checking earphone\": \"Memeriksa fon telinga\",\n" +
           "\t\"Awesome! One last thing\": \"Hebat! Langkah terakhir\",\n" +
           "\t\"We\u2019re almost there. The final thing we need from you is an  honest self-report of the device condition\": \"Hampir selesai. Langkah terakhir kami perlukan daripada anda adalah laporan yang tepat mengenai kondisi peranti \",\n" +
           "\t\"Start device condition reporting\": \"Mulakan laporan kondisi peranti\",\n" +
           "\t\"Checking Mic\": \"Memeriksa mikrofon\",\n" +
           "\t\"Click to start button. after that microphone will listen your voice for 4 seconds to check your microphone is working or not\": \"Tekan butang mula. Mikrofon akan mendengar suara anda selama 4 saat untuk semak mikrofon berfungsi dengan baik ataupun tidak\",\n" +
           "\t\"Checking speaker\": \"Memeriksa pembesar suara\",\n" +
           "\t\"Your phone will play some numbers out loud, and then type it in the text box provided.\": \"Telefon anda akan memainkan beberapa nombor dengan kuat, sila taipkan nombor dalam kotak yang disediakan.\",\n" +
           "\t\"Checking vibration\": \"Memeriksa getaran\",\n" +
           "\t\"Count how many times your phone has vibrated and then type it in the text box provided\": \"Kira getaran yang anda rasa dan taip di dalam kotak yang disediakan\",\n" +
           "\t\"Select Your Country\": \"Pilih negara anda\",\n" +
           "\t\"Select Your Language\": \"Pilih bahasa anda\",\n" +
           "\t\"Enter address first to proceed\": \"Sila masukkan alamat untuk teruskan\",\n" +
           "\t\"Free\": \"Percuma\",\n" +
           "\t\"Alert\": \"Amaran\",\n" +
           "\t\"Skip\": \"Langkau\",\n" +
           "\t\"Retry\": \"Ulang semula\",\n" +
           "\t\"Yes\": \"Ya\",\n" +
           "\t\"Order cancelled\": \"Pesanan dibatalkan\",\n" +
           "\t\"Your order has been cancelled\": \"Pesanan anda telah dibatalkan\",\n" +
           "\t\"OK\": \"Okay\",\n" +
           "\t\"Test cancelled by you\": \"Ujian anda telah dibatalkan\",\n" +
           "\t\"Test Failed\": \"Ujian gagal\",\n" +
           "\t\"Do you want to try again?\": \"Anda ingin mencuba semula?\",\n" +
           "\t\"Are you sure?\": \"Anda yakin?\",\n" +
           "\t\"Skip Test\": \"Langkau ujian\",\n" +
           "\t\"Don't Skip\": \"Tidak langkau\",\n" +
           "\t\"If you skip this test there would be a substantial decline in the price offered\": \"Jika anda melangkau ujian ini, harga yang ditawarkan akan terjejas\",\n" +
           "\t\"1. Passed Test\": \"1. Kelulusan Ujian Diagnostik\",\n" +
           "\t\"2. Skipped test. Would you like to retry?\": \"Ujian telah dilangkau, anda ingin mencuba lagi?\",\n" +
           "\t\"3. Failed test. Would you like to retry?\": \"Ujian gagal. Adakah anda mahu mencuba lagi?\",\n" +
           "\t\"Order Updated\": \"Pesanan telah dikemaskini\",\n" +
           "\t\"Our team will contact you shortly and schedule the pickup\": \"Pihak kami akan menghubungi anda dengan segera dan menjadualkan proses pengambilan\",\n" +
           "\t\"Enter Valid pickup code\": \"Masukkan kod pengesahan pengambilan\",\n" +
           "\t\"Enter Valid diagnose code\": \"Masukkan kod pengesahan diagnosis\",\n" +
           "\t\"Connectivity\": \"Penyambungan\",\n" +
           "\t\"GSM Network\": \"Rangkaian GSM\",\n" +
           "\t\"Wifi\": \"Wifi\",\n" +
           "\t\"Bluetooth\": \"Bluetooth\",\n" +
           "\t\"Torch\": \"Lampu suluh\",\n" +
           "\t\"Microphone\": \"Mikrofon\",\n" +
           "\t\"Audio\": \"Audio\",\n" +
           "\t\"Speaker\": \"Pembesar suara\",\n" +
           "\t\"Sensors\": \"Sensor\",\n" +
           "\t\"Finger Print\": \"Pengimbas cap jari\",\n" +
           "\t\"Dead Pixel\": \"Pixel mati\",\n" +
           "\t\"Touch Screen\": \"Skrin sentuh\",\n" +
           "\t\"Hardware\": \"Perkakas\",\n" +
           "\t\"Earphone Jack\": \"Bicu fon telinga\",\n" +
           "\t\"Device Button\": \"Butang peranti\",\n" +
           "\t\"USB Slot\": \"Slot USB\",\n" +
           "\t\"Old Condition\": \"Keadaan lama\",\n" +
           "\t\"Current Condition\": \"Keadaan semasa\",\n" +
           "\t\"Summary\": \"Ringkasan\",\n" +
           "\t\"Invalid IMEI\": \"Kod IMEI tidak sah\",\n" +
           "\t\"Heavy Scratches\": \"Calar berat\",\n" +
           "\t\"Not working (Loose LCD)\": \"Tidak berfungsi (LCD longgar)\",\n" +
           "\t\"Diagnose\": \"Diagnosis\",\n" +
           "\t\"TRUE\": \"Betul\",\n" +
           "\t\"Do you still want to skip?\": \"Adakah anda ingin melangkau?\",\n" +
           "\t\"Please make sure Bluetooth, GPS, and Wifi are enable on your device and press begin to start the tests.\": \"Sila pastikan Bluetooth, GPS, dan Wifi diaktifkan pada peranti anda dan tekan mula untuk memulakan ujian\",\n" +
           "\t\"Begin Tests\": \"Ujian bermula\",\n" +
           "\t\"Hardware Button Test\": \"Ujian butang perkakas\",\n" +
           "\t\"Auto Rotation Diagnosis\": \"Diagnosis putaran auto\",\n" +
           "\t\"Proximity Test\": \"Ujian jarak dekat\",\n" +
           "\t\"Start Camera Check\": \"Mula periksaan kamera\",\n" +
           "\t\"Camera Test\": \"Ujian kamera\",\n" +
           "\t\"Fingerprint Scanner Test\": \"Ujian pengimbas cap jari\",\n" +
           "\t\"Your device passed X/X tests!\": \"Ujian XX peranti anda telah berjaya\",\n" +
           "\t\"Almost Done!!\": \"Hampir selesai!\",\n" +
           "\t\"Please tell us about a few physical details of your phone\": \"Sila nyatakan butiran fizikal peranti anda\",\n" +
           "\t\"Dead pixel test\": \"Ujian pixel mati\",\n" +
           "\t\"Did you see any black or white spots on the screen?\": \"Adakah anda notis spot hitam atau putih di skrin anda?\",\n" +
           "\t\"Press the button below to upload image of a valid ID Proof of the customer\": \"Tekan butang di bawah untuk memuat naik gambar bukti ID pelanggan yang sah\",\n" +
           "\t\"Gallery\": \"Galeri\",\n" +
           "\t\"Please ask the customer to sign on the screen and press save\": \"Sila tandatangan dan tekan simpan\",\n" +
           "\t\"Save\": \"Simpan\",\n" +
           "\t\"Order Complete!\": \"Pesanan selesai\",\n" +
           "\t\"Pickup is complete now. Continue to process the payment.\": \"Proses pengambilan selesai. Terus ke proses pembayaran\",\n" +
           "\t\"Swipe here to process payment\": \"Luncur untuk ke proses pembayaran\",\n" +
           "\t\"Verification Code\": \"Kod pengesahan\",\n" +
           "\t\"This mode can only be run if an order has been placed for this device. If you dont have a code yet please call our customer care to get a new code\": \"Mod ini hanya dapat dijalankan jika pesanan dibuat untuk peranti ini. Sekiranya anda belum mempunyai kod, sila hubungi khidmat pelanggan kami untuk mendapatkan kod baru\",\n" +
           "\t\"Enter Verification Code\": \"Masukkan kod pengesahan\",\n" +
           "\t\"Payment processed!\": \"Pembayaran telah diproses\",\n" +
           "\t\"How was your experience with us?\": \"Bagaimanakah pengalaman anda dengan kami\",\n" +
           "\t\"Please take your SIM card out of the phone if it is present in this device.\": \"Keluarkan kad SIM dari peranti anda\",\n" +
           "\t\"If you'd like to get your phone erased in front of you, please ask our executive to do a factory reset.\": \"Sekiranya anda ingin memadamkan maklumat dalam peranti anda, sila minta pihak kami untuk melakukan reset.\",\n" +
           "\t\"Change City\": \"Tukar Bandar\",\n" +
           "\t\"Status\": \"Status\",\n" +
           "\t\"Under Process\": \"Dalam proses\",\n" +
           "\t\"Pending Payment\": \"Pembayaran dalam proses\",\n" +
           "\t\"Confirm verification code\": \"Sahkan kod pengesahan\",\n" +
           "\t\"Resend verification code\": \"Hantar semula kod pengesahan\",\n" +
           "\t\"Checking Network\": \"Sedang memeriksa rangkaian\",\n" +
           "\t\"Checking Bluetooth\": \"Sedang memeriksa Bluetooth\",\n" +
           "\t\"Checking GPS\": \"Sedang memeriksa GPS\",\n" +
           "\t\"Checking WiFi\": \"Sedang memeriksa Wifi\",\n" +
           "\t\"Tests Complete!\": \"Ujian selesai\",\n" +
           "\t\"Error\": \"Ralat\",\n" +
           "\t\"confirm order\": \"Sahkan pesanan\",\n" +
           "\t\"Later\": \"Sahkan pesanan kemudian\",\n" +
           "\t\"Your Device Doesn't Support this Feature\": \"Peranti anda tidak menyokong ciri ini\",\n" +
           "\t\"Area We Serve\": \"Kawasan yang kami dilingkungi\",\n" +
           "\t\"Please Enter Your Pincode\": \"Sila masukkan poskod anda\",\n" +
           "\t\"Changing City Would Affect The Price Quote. Do You Want to Change the City?\": \"Penukaran bandar akan mempengaruhi harga. Adakah anda ingin menukar bandar?\",\n" +
           "\t\"Place order\": \"Membuat Pesanan\",\n" +
           "\t\"Place order\": \"Membuat Pesanan Di\",\n" +
           "\t\"Note:- your Quote is lower than\": \"Catatan: Petikan anda lebih rendah daripada\",\n" +
           "\t\"because certain tests were failed or skipped\": \"kerana ujian tertentu gagal atau dilangkau\",\n" +
           "\t\"oops,No data found\": \"Tiada rekod\",\n" +
           "\t\"Seems connection loss from server\": \"Kehilangan sambungan dari pelayan\",\n" +
           "\t\"Product Details\": \"Maklumat produk\",\n" +
           "\t\"Quotation\": \"Sebutharga\",\n" +
           "\t\"Your device is worth\": \"Peranti anda bernilai\",\n" +
           "\t\"The price is based on your self-reported device condition.\": \"Harga bergantung kepada keadaan peranti yang dilaporkan\",\n" +
           "\t\"Hurry, prices may drop in few days...\": \"Cepat, harga akan jatuh dalam beberapa hari\",\n" +
           "\t\"PLACE ORDER\": \"Sahkan Pesanan\",\n" +
           "\t\"Select the available accessories\": \"Pilih aksesori yang ada\",\n" +
           "\t\"Select the available original accessories\": \"Pilih aksesori asli yang ada\",\n" +
           "\t\"Device Condition\": \"Keadaan peranti\",\n" +
           "\t\"Bloated Battery\": \"Bateri kembung\",\n" +
           "\t\"Device Body (Side & Back Cover) \": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Heavy Scrarches\": \"Calar berat\",\n" +
           "\t\"Flawless\": \"Sempurna\",\n" +
           "\t\"Liquid Damage\": \"Kerosakan cecair\",\n" +
           "\t\"Ghost Touch\": \"Sentuhan diluar kawalan\",\n" +
           "\t\"Sim Card Tray Broken\": \"Bekas kad SIM pecah\",\n" +
           "\t\"Home and Power Button\": \"Butang Utama dan Power\",\n" +
           "\t\"Select the functional issues of your device\": \"Pilih masalah fungsi peranti anda\",\n" +
           "\t\"Front Or Back Camera - Not working or faulty\": \"Kamera depan & belakang - rosak / tidak berfungsi\",\n" +
           "\t\"Volume Button not working\": \"Butang kelantangan tidak berfungsi\",\n" +
           "\t\"Power/Home Button Faulty\": \"Butang power/utama rosak\",\n" +
           "\t\"Hard or Not Working\": \"Keras / Tidak berfungsi\",\n" +
           "\t\"Wifi Or Bluetooth Or GPS Not Working\": \"Wifi / Bluetooth / GPS tidak berfungsi\",\n" +
           "\t\"Charging Defect\": \"Pengecas cacat\",\n" +
           "\t\"unable to charge the phone\": \"Tidak boleh mengecas peranti\",\n" +
           "\t\"Battery Faulty or Very Low Battery Back up\": \"Bateri peranti ( Rosak atau Sandaran bateri sangat rendah)\",\n" +
           "\t\"Speakers not working faulty Or cracked sound\": \"Pembesar suara rosak / tidak berfungsi / suara tidak jelas\",\n" +
           "\t\"Microphone Not Working\": \"Mikrofon tidak berfungsi\",\n" +
           "\t\"GSM (Call Function) is not-working normally\": \"GSM tidak berfungsi\",\n" +
           "\t\"Earphone Jack is damaged or not-working\": \"Fon telinga rosak atau tidak berfungsi\",\n" +
           "\t\"Fingerprint Sensor Not-working\": \"Pengimbas cap jari tidak berfungsi\",\n" +
           "\t\"OrderDetailSummaryVC\": \"Ringkasan Perincian Pesanan\",\n" +
           "\t\"Box\": \"Kotak\",\n" +
           "\t\"Original Charger\": \"Pengecas asli\",\n" +
           "\t\"Order Summary\": \"Ringkasan pesanan\",\n" +
           "\t\"Does your device switch On?\": \"Adakah peranti anda boleh dihidupkan?\",\n" +
           "\t\"Display and Touch Screen\": \"Paparan dan skrin sentuh\",\n" +
           "\t\"Select the available original accessories__1\": \"Pilih aksesori asli yang ada\",\n" +
           "\t\"Select the functional issues of your device__1\": \"Pilih masalah fungsi peranti anda\",\n" +
           "\t\"OEM / Brand warranty available?\": \"OEM / Adakah jaminan jenama ada?\",\n" +
           "\t\"Device Body (Back Panel / Cover)\": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Hardware Buttons or Keys\": \"Butang Perkakas\",\n" +
           "\t\"Silver Frame / Bezel (Around Screen)\": \"Bingkai Perak / Bezel (Sekitar Skrin)\",\n" +
           "\t\"Main Camera (Camera Glass)\": \"Kamera utama (Kaca kamera)\",\n" +
           "\t\"Okay\": \"Okay\",\n" +
           "\t\"True\": \"Benar\",\n" +
           "\t\"3 to 10 months\": \"3 hingga 10 bulan\",\n" +
           "\t\"More than 10 Months\": \"Lebih daripada 10 bulan\",\n" +
           "\t\"2 -3 Minor Scratches\": \"2-3 calar ringan\",\n" +
           "\t\"Broken Dead Pixel Liquid Mark or Does not work properly\": \"Patah, Pixel Mati, Tanda Cecair atau Tidak berfungsi\",\n" +
           "\t\"Scratched\": \"Calar\",\n" +
           "\t\"Discolored\": \"Warna berubah\",\n" +
           "\t\"Shaded/White Dots\": \"Berlorek / Titik putih\",\n" +
           "\t\"Device has undergone repairs\": \"Peranti pernah buat pembaikan\",\n" +
           "\t\"OtherDeviceQuestionFlow\": \"Aliran soalan peranti lain\",\n" +
           "\t\"Get Quote\": \"Dapatkan sebutharga\",\n" +
           "\t\"LCD / Screen Glass\": \"LCD / Skrin\",\n" +
           "\t\"Heavily Scratched\": \"Calar berat\",\n" +
           "\t\"Front Or Back Camera\": \"Kamera depan & belakang\",\n" +
           "\t\"Defective\": \"Cacat\",\n" +
           "\t\"Functional\": \"Berfungsi\",\n" +
           "\t\"Volume Button\": \"Butang kelangtangan\",\n" +
           "\t\"Wifi Or Bluetooth Or GPS\": \"Wifi / Bluetooth / GPS\",\n" +
           "\t\"Device Battery (Faulty or Very Low Battery Back up)\": \"Bateri peranti ( Rosak atau Sandaran bateri sangat rendah)\",\n" +
           "\t\"Speakers (not working or faulty or cracked sound)\": \"Pembesar suara ( Rosak atau Tidak berfungsi atau Suara tidak jelas)\",\n" +
           "\t\"Call Function (GSM)\": \"GSM\",\n" +
           "\t\"Fingerprint Sensor\": \"Pemgimbas cap jari\",\n" +
           "\t\"Auto Rotation\": \"Putaran auto\",\n" +
           "\t\"Device Body (Side & Back Cover)\": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Minor Scratches\": \"Calar ringan\",\n" +
           "\t\"DiagnosisQuestionFlowVC\": \"Aliran Soalan Diagnosis\",\n" +
           "\t\"Power/Home Button Faulty; Hard or Not Working\": \"Butang power/utama rosak; Keras atau Tidak berfungsi\",\n" +
           "\t\"Speakers not working; faulty Or cracked sound\": \"Pembesar suara rosak; Suara tidak jelas atau Tidak berfungsi\",\n" +
           "\t\"Select if applicable\": \"Pilih jika berkenaan\",\n" +
           "\t\"0 to 3 months\": \"0 hingga 3 bulan\",\n" +
           "\t\"Not available\": \"Tiada\",\n" +
           "\t\"Cracked\": \"Retak\",\n" +
           "\t\"Broken\": \"Patah\",\n" +
           "\t\"Loose\": \"Longgar\",\n" +
           "\t\"Missing\": \"Hilang\",\n" +
           "\t\"Dented\": \"Kemek\",\n" +
           "\t\"Blur\": \"Kabur\",\n" +
           "\t\"None Of These\": \"Tiada satu pun\",\n" +
           "\t\"Not Applicable\": \"Tidak berkenaan\",\n" +
           "\t\"Charging Defect; unable to charge the phone\": \"Kecacatan mengecas; tidak dapat mengecas telefon\",\n" +
           "\t\"Display & Touch Screen\": \"Paparan dan skrin sentuh\",\n" +
           "\t\"No\": \"Tidak\",\n" +
           "\t\"SMS verification\": \"SMS pengesahan\",\n" +
           "\t\"GSM\": \"GSM\",\n" +
           "\t\"WIFI\": \"WIFI\",\n" +
           "\t\"GPS\": \"GPS\",\n" +
           "\t\"Camera\": \"Kamera\",\n" +
           "\t\"Storage\": \"Storan\",\n" +
           "\t\"Battery\": \"Bateri\",\n" +
           "\t\"Dead Pixels\": \"Pixel mati\",\n" +
           "\t\"Speakers\": \"Pembesar suara\",\n" +
           "\t\"Vibrator\": \"Getaran\",\n" +
           "\t\"Screen\": \"Skrin\",\n" +
           "\t\"MIC\": \"Mikrofon\",\n" +
           "\t\"Rotation\": \"Putaran auto\",\n" +
           "\t\"Proximity\": \"Jarak dekat\",\n" +
           "\t\"Hardware Buttons\": \"Butang Perkakas\",\n" +
           "\t\"Autofocus\": \"Autofokus\",\n" +
           "\t\"Earphone\": \"Fon telinga\",\n" +
           "\t\"USB\": \"USB\",\n" +
           "\t\"NFC\": \"NFC\",\n" +
           "\t\"Fingerprint Scanner\": \"Pengimbas cap jari\",\n" +
           "\t\"Unverified\": \"Tidak sah\",\n" +
           "\t\"verified\": \"Sah\",\n" +
           "\t\"Bank Holders Name\": \"Nama Pemegang Akaun Bank\",\n" +
           "\t\"Bank Account Number\": \"Nombor Akaun Bank\"\n" +
           "}";
}
