[l5_2zuo]
- bullet -
bulletType = 0
model = 48
- base -
group = 0
num = 2
speed = 800.0
degree = 91.0
degreeDelta = 8.0
groupWaitTime = 0.2
duration = 1.3
- end -
